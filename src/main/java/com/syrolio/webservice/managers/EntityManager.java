package com.syrolio.webservice.managers;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

/**
 * JSON mapping of the legacy request layer (Gson).
 */
public class EntityManager {

    private static EntityManager instance;

    private final Gson gson = new Gson();

    private EntityManager() {
    }

    public static synchronized EntityManager getInstance() {
        if (instance == null) {
            instance = new EntityManager();
        }
        return instance;
    }

    /**
     * The name an enum constant is sent under: its @SerializedName value, else its name. Null
     * gives null.
     */
    public static String getSerializedName(Enum<?> value) {
        if (value == null) {
            return null;
        }
        try {
            SerializedName annotation = value.getDeclaringClass().getField(value.name()).getAnnotation(SerializedName.class);
            return annotation != null ? annotation.value() : value.name();
        } catch (NoSuchFieldException e) {
            return value.name();
        }
    }

    public String getJsonFromObject(Object object) {
        return gson.toJson(object);
    }

    /**
     * Serialises a collection (or array) as a JSON array.
     */
    public String getJsonArrayFromObject(Object object) {
        return gson.toJsonTree(object).getAsJsonArray().toString();
    }

    public Object getObjectFromJson(String json, Class<?> type) {
        return gson.fromJson(json, type);
    }

    public Object getSpecifiedType(String json, TypeToken<?> typeToken) {
        return gson.fromJson(json, typeToken.getType());
    }
}
