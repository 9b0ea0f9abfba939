/*
 * Tests QueryUtils.getJsonLanguagesFile. One test parses the bundled languages.json into
 * LanguagesModel objects and appends to the static lists in SharedClass. The other feeds in a
 * malformed file and checks that the entries parsed before the error are kept and that a toast
 * naming JSONException is shown.
 */
package com.pelmerio.russiantoenglish.voicetranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.res.AssetManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/** QueryUtils.getJsonLanguagesFile over assets/languages.json. */
@RunWith(RobolectricTestRunner.class)
public class QueryUtilsTest {

    @Test
    public void eachEntryBecomesAModelAndFillsSharedClass() {
        // The SharedClass lists are static and grow with every parse, so their sizes are taken
        // first and the later checks use offsets from them.
        int codes = SharedClass.LANGUAGE_CODES.size();
        int locales = SharedClass.locale_list.size();

        ArrayList<LanguagesModel> languages = QueryUtils.getJsonLanguagesFile(RuntimeEnvironment.getApplication());

        // The bundled file has seven entries, and the seventh is Chinese with id 7.
        assertEquals(7, languages.size());
        LanguagesModel chinese = languages.get(6);
        assertEquals(7, chinese.getId());
        assertEquals("Chinese", chinese.getLanguage());
        assertEquals("CN", chinese.getCountry_code());
        assertEquals("zh", chinese.getLanguage_code());
        assertEquals("flag_cn", chinese.getFlag());
        // One code is appended per entry, in file order. Each locale is the language code, a
        // hyphen and the country code: "zh" and "CN" give "zh-CN", and the first entry gives
        // "ru-RU".
        assertEquals(codes + 7, SharedClass.LANGUAGE_CODES.size());
        assertEquals("zh", SharedClass.LANGUAGE_CODES.get(codes + 6));
        assertEquals("ru-RU", SharedClass.locale_list.get(locales));
        assertEquals("zh-CN", SharedClass.locale_list.get(locales + 6));
    }

    @Test
    public void aMalformedFileKeepsTheEntriesBeforeTheFaultAndToasts() throws Exception {
        // The second entry lacks country_code, language_code and flag, so parsing it throws a
        // JSONException.
        String json = "{\"data\": [{\"id\": 1, \"country_code\": \"RU\", \"language\": \"Russian\","
                + " \"language_code\": \"ru\", \"flag\": \"flag_ru\"}, {\"id\": 2, \"language\": \"English\"}]}";
        AssetManager assets = mock(AssetManager.class);
        when(assets.open("languages.json")).thenReturn(new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)));
        Application app = RuntimeEnvironment.getApplication();
        // Only getAssets is overridden, so the toast and other context calls still go to the real
        // Application.
        ContextWrapper context = new ContextWrapper(app) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };

        ArrayList<LanguagesModel> languages = QueryUtils.getJsonLanguagesFile(context);

        // Only the complete Russian entry survives the error.
        assertEquals(1, languages.size());
        assertEquals("Russian", languages.get(0).getLanguage());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("JSONException"));
    }
}
