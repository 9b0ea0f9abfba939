/*
 * Loads the language list from the bundled languages.json asset into LanguagesModel objects, and
 * fills the shared code lists in SharedClass as it goes. readJSONFromAsset supplies the raw text
 * and getJsonLanguagesFile parses it, so the asset must hold an object with a "data" array.
 */
package com.pelmerio.russiantoenglish.voicetranslator;

import android.content.Context;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QueryUtils {
    public static final String LOG_TAG = QueryUtils.class.getName();
    public static String subjectO = "gO3dOi*qYr$";
    public static String subjectD = "$DiC$ti@rY&";
    public static String oProvider = "";

    private QueryUtils() {
    }

    /**
     * Each call appends to SharedClass.LANGUAGE_CODES and locale_list without clearing them, so a
     * second call repeats every code. On a JSONException it shows a toast and returns the entries
     * parsed before the failure.
     */
    public static ArrayList<LanguagesModel> getJsonLanguagesFile(Context context) {
        ArrayList<LanguagesModel> languagesModels = new ArrayList<>();
        try {
            LanguagesModel languagesModel;
            JSONObject root = new JSONObject(readJSONFromAsset(context));
            JSONArray jsonArray = root.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); ++i) {
                languagesModel = new LanguagesModel();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                languagesModel.setId(jsonObject.getInt("id"));
                languagesModel.setCountry_code(jsonObject.getString("country_code"));
                languagesModel.setLanguage(jsonObject.getString("language"));
                languagesModel.setLanguage_code(jsonObject.getString("language_code"));
                languagesModel.setFlag(jsonObject.getString("flag"));
                languagesModels.add(languagesModel);
                SharedClass.LANGUAGE_CODES.add(jsonObject.getString("language_code"));
                // Builds a tag of language code, hyphen and country code; for example "ru" and
                // "RU" give "ru-RU".
                SharedClass.locale_list.add(languagesModels.get(i).getLanguage_code()+"-"+languagesModels.get(i).getCountry_code());
            }
        } catch (JSONException e) {
            Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
        }
        return languagesModels;
    }


    public static String readJSONFromAsset(Context context) {
        String json = null;
        try {
            InputStream is = context.getAssets().open("languages.json");
            // The buffer is sized by available() and filled with a single read call, then decoded
            // as UTF-8. On IOException the method returns null.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

}
