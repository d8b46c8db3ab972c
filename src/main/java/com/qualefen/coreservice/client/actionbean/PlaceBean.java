/*
 * Describes one named location on a map: its pose, type, status, icon, alias and per-language
 * names, with conversion to and from JSON. Two constructors parse the same keys, one from an
 * org.json JSONObject and one from a Gson JsonObject. getJson writes those keys back in org.json
 * form, so the org.json constructor can read its output. Names live in a map keyed by a language
 * string that is created on first use; getPlaceName reads it, while addPlaceName and
 * removePlaceName change it.
 */
package com.qualefen.coreservice.client.actionbean;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PlaceBean {

    private String placeId = "";
    private String iconUrl = "";
    private int placeType;
    private int placeStatus;
    private float pointTheta;
    private float pointX;
    private float pointY;
    private long updateTime;
    private String mapName = "";
    private String alias = "";
    /**
     * Stays null until the first addPlaceName call. getPlaceName, removePlaceName and getJson all
     * check for that null, but getPlaceNameList returns it as it is.
     */
    private Map<String, String> placeNameList;
    private String createTime = "";
    private String mapId;
    private int syncState = 0;

    /**
     * Values expected in placeStatus; nothing in this class checks placeStatus against them.
     */
    public static final int PLACE_STATUS_NORMAL = 0;
    public static final int PLACE_STATUS_DANGER = 1;
    public static final int PLACE_STATUS_OBSTACLE = 2;
    public static final int PLACE_STATUS_OUTSIDE = 3;

    /**
     * Values expected in placeType; the class stores any int it is given.
     */
    public static final int PLACE_TYPE_ORDINARY = 0;
    public static final int PLACE_TYPE_RECEPTION = 1;
    public static final int PLACE_TYPE_TOILET = 2;
    public static final int PLACE_TYPE_LOUNGE = 3;
    public static final int PLACE_TYPE_FINANCE = 4;
    public static final int PLACE_TYPE_MEETING = 5;
    public static final int PLACE_TYPE_CHARGING_PILE = 6;
    public static final int PLACE_TYPE_CHARGING_POINT = 7;


    public PlaceBean() {

    }

    /**
     * Lenient parse: each opt call falls back instead of throwing. A missing string key gives an
     * empty string, a missing int or long gives 0, and a missing theta, x or y gives NaN, cast
     * here to Float.NaN. mapName comes from the caller, not from the JSON.
     */
    public PlaceBean(JSONObject json, String mapName) {
        placeId = json.optString("id");
        iconUrl = json.optString("icon_url");
        placeType = json.optInt("type");
        placeStatus = json.optInt("status");
        pointTheta = (float) json.optDouble("theta");
        pointX = (float) json.optDouble("x");
        pointY = (float) json.optDouble("y");
        updateTime = json.optLong("time");
        // Reads the key spelled "alaias", the same key getJson writes. optString returns a nested
        // object as its JSON text.
        alias = json.optString("alaias");
        this.mapName = mapName;
        // Each key of the name object is taken as a language and its value as the name, so
        // {"en_US":"Lobby"} adds en_US mapped to Lobby. A missing or non-object name leaves
        // placeNameList null.
        JSONObject object = json.optJSONObject("name");
        if (object != null) {
            Iterator<String> iterator = object.keys();
            while (iterator.hasNext()) {
                String language = iterator.next();
                String name = object.optString(language);
                addPlaceName(language, name);
            }
        }
    }

    /**
     * Strict parse: every key must be present, because JsonObject.get returns null for a missing
     * key and the chained getAs call then throws. A value of the wrong type also throws. Unlike
     * the org.json constructor, this one requires alaias to be a JSON object and stores its
     * serialized text.
     */
    public PlaceBean(JsonObject placeJson, String mapName) {
        placeId = placeJson.get("id").getAsString();
        iconUrl = placeJson.get("icon_url").getAsString();
        placeType = placeJson.get("type").getAsInt();
        placeStatus = placeJson.get("status").getAsInt();
        pointTheta = placeJson.get("theta").getAsFloat();
        pointX = placeJson.get("x").getAsFloat();
        pointY = placeJson.get("y").getAsFloat();
        updateTime = placeJson.get("time").getAsLong();
        alias = placeJson.get("alaias").getAsJsonObject().toString();
        this.mapName = mapName;

        // Every value inside name must be a JSON primitive, or getAsString throws.
        JsonObject placeNameJson = placeJson.get("name").getAsJsonObject();
        if (placeNameJson != null) {
            for (Map.Entry<String, JsonElement> entry : placeNameJson.entrySet()) {
                String name = entry.getValue().getAsString();
                addPlaceName(entry.getKey(), name);
            }
        }
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getPlaceType() {
        return placeType;
    }

    public void setPlaceType(int placeType) {
        this.placeType = placeType;
    }

    public int getPlaceStatus() {
        return placeStatus;
    }

    public void setPlaceStatus(int placeStatus) {
        this.placeStatus = placeStatus;
    }

    public float getPointTheta() {
        return pointTheta;
    }

    public void setPointTheta(float pointTheta) {
        this.pointTheta = pointTheta;
    }

    public float getPointX() {
        return pointX;
    }

    public void setPointX(float pointX) {
        this.pointX = pointX;
    }

    public float getPointY() {
        return pointY;
    }

    public void setPointY(float pointY) {
        this.pointY = pointY;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getMapName() {
        return mapName;
    }

    public void setMapName(String mapName) {
        this.mapName = mapName;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public Map<String, String> getPlaceNameList() {
        return placeNameList;
    }

    /**
     * Returns an empty string when no name was ever added. It returns null when names exist but
     * none is stored under this language.
     */
    public String getPlaceName(String language) {
        if (placeNameList == null) {
            return "";
        }
        return placeNameList.get(language);
    }

    public String getPlaceName() {
        if (placeNameList == null) {
            return "";
        }
        // Looks up the default locale in the form language_country, such as en_US for English in
        // the United States, so entries must use that key form to be found here.
        return placeNameList.get(Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry());
    }

    /**
     * Creates the map on first use; a second call with the same language replaces the earlier
     * name.
     */
    public void addPlaceName(String language, String name) {
        if (placeNameList == null)
            placeNameList = new HashMap<>();
        placeNameList.put(language, name);
    }

    public void removePlaceName(String language) {
        if (placeNameList != null)
            placeNameList.remove(language);
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getMapId() {
        return mapId;
    }

    public void setMapId(String mapId) {
        this.mapId = mapId;
    }

    public int getSyncState() {
        return syncState;
    }

    public void setSyncState(int syncState) {
        this.syncState = syncState;
    }

    /**
     * Writes the same keys both constructors read, and always includes name as an object, which is
     * empty when no names exist. mapName, mapId, createTime and syncState are not written, so they
     * are lost on the way through getJson and back. alias is parsed with new JSONObject, so it
     * must hold JSON object text. If it does not, the JSONException is caught and printed, and the
     * returned object has every key except alaias.
     */
    public JSONObject getJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", placeId);
            json.put("icon_url", iconUrl);
            json.put("type", placeType);
            json.put("status", placeStatus);
            json.put("theta", pointTheta);
            json.put("x", pointX);
            json.put("y", pointY);
            json.put("time", updateTime);

            JSONObject object = new JSONObject();
            if (placeNameList != null) {
                for (Map.Entry<String, String> entry : placeNameList.entrySet()) {
                    object.put(entry.getKey(), entry.getValue());
                }
            }
            json.put("name", object);
            json.put("alaias", new JSONObject(alias));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
