/*
 * Builds a Retrofit instance against the application's server URL, with the scalars converter so
 * getVersion yields the raw response body as a String; apiService is the generated implementation
 * of ApiService.
 */
package com.garriza.network;

import com.garriza.GarrizaApplication;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Headers;

public class RetrofitClient {
    Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(GarrizaApplication.getServerUrl())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build();
    public ApiService apiService = retrofit.create(ApiService.class);

    public interface ApiService {
        @GET("/SPSP10000MASS.do?mode=getVersion&p1=A&p2=FA")
        @Headers({"Accept: text/html"})
        Call<String> getVersion();
    }
}
