// Stand-in for Gson, handing on to com.google.code.gson.
package c.a.c;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class e_2 {
    private final Gson gson = new Gson();

    public <T> T i(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public String r(Object value) {
        return gson.toJson(value);
    }
}
