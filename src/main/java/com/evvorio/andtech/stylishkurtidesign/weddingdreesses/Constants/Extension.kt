/*
 * Reads a JSON array from an asset file and maps each of its objects to an instance of the given
 * class with Gson.
 */
package com.evvorio.andtech.stylishkurtidesign.weddingdreesses.Constants

import android.content.Context
import com.google.gson.Gson
import java.util.Locale
import org.json.JSONArray

fun String.readFile(context: Context): String {
    val builder = StringBuilder()
    // The asset path is lowercased with the default locale before it is opened.
    val inputStream = context.assets.open(this.lowercase(Locale.getDefault()))

    inputStream.bufferedReader().use {
        // Lines are joined without separators, so line breaks are dropped.
        it.forEachLine({ x -> builder.append(x) })
    }

    return builder.toString()
}


fun <T: Any> String.readToObjectList(context: Context, type: Class<T>): List<T>{
    // Read String From Assets

    val jsonString = this.readFile(context)

    // Convert to JSON Array

    val jsonArray = JSONArray(jsonString)

    val list = ArrayList<T>()

    for(i in 0 until jsonArray.length() ){

        // getJSONObject throws if an element is not an object.
        val jsonCategory = jsonArray.getJSONObject(i).toString()

        list.add(jsonCategory.fromJson(type))
    }

    return list

}


fun <T : Any> String.fromJson(type: Class<T>): T {

    val gson = Gson()

    return gson.fromJson(this, type)

}
