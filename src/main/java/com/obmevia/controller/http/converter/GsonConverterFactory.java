/*
 * Gives Retrofit a reply converter for each service return type, and all of them share the one
 * Gson held here.
 */
package com.obmevia.controller.http.converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Parses reply bodies with Gson through GsonResponseBodyConverter. The services send only query
 * parameters, so no request body converter is needed.
 */
public final class GsonConverterFactory extends Converter.Factory {
    private final Gson gson = new Gson();

    public static GsonConverterFactory create() {
        return new GsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The adapter is looked up for the full requested type, e.g. HttpResponse<UserModel>, so
        // generic payloads parse with their real type. Request bodies fall back to Retrofit's
        // lookup in the other factories.
        return new GsonResponseBodyConverter<>(gson, gson.getAdapter(TypeToken.get(type)));
    }
}
