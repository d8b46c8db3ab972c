/*
 * Static helpers that filter and choose among Person objects, such as the lists PersonApi returns.
 * isFace, isCompleteFace and isBody are the predicates the filters rely on. The best-choice
 * methods pick the nearest match and break distance ties by the smaller absolute horizontal face
 * angle. List helpers return null for null or empty input, and otherwise a new
 * CopyOnWriteArrayList, which may be empty. Body helpers set id -1 on persons without a face,
 * which changes the caller's objects.
 */
package com.qualefen.coreservice.client.person;

import android.text.TextUtils;

import com.qualefen.coreservice.client.listener.Person;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonUtils {

    /**
     * Keeps only persons with a face, in input order; the elements are the same objects, not
     * copies.
     */
    public static List<Person> getAllFaces(List<Person> personList) {
        List<Person> faceList = null;
        if (personList != null && personList.size() > 0) {
            faceList = new CopyOnWriteArrayList<Person>();
            for (Person person : personList) {
                if (isFace(person)) {
                    faceList.add(person);
                }
            }
        }
        return faceList;
    }

    /**
     * Stricter than getAllFaces: a person must also have a non-negative id and must not be flagged
     * as another face, per isCompleteFace.
     */
    public static List<Person> getAllCompleteFaces(List<Person> personList) {
        List<Person> faceList = null;
        if (personList != null && personList.size() > 0) {
            faceList = new CopyOnWriteArrayList<Person>();
            for (Person person : personList) {
                if (PersonUtils.isCompleteFace(person)) {
                    faceList.add(person);
                }
            }
        }
        return faceList;
    }

    /**
     * Every body is kept, but a body without a face gets id -1 on the caller's object. A later
     * isCompleteFace check on it is then false, and getSpecialPerson(list, -1) can match it.
     */
    public static List<Person> getAllBodys(List<Person> personList) {
        List<Person> bodyList = null;
        if (personList != null && personList.size() > 0) {
            bodyList = new CopyOnWriteArrayList<Person>();
            for (Person person : personList) {
                if (isBody(person)) {
                    if (!isFace(person)) {
                        person.setId(-1);
                    }
                    bodyList.add(person);
                }
            }
        }
        return bodyList;
    }
    
    /**
     * Picks the nearest face. At equal distance, the one with the smaller absolute getFaceAngleX
     * wins, and on a full tie the earlier one stays because both comparisons are strict. Example:
     * A at 1.0 with angle 20 and B at 1.0 with angle -5 gives B, and a C at 0.8 with angle 40
     * beats both. Returns null when no face exists.
     */
    public static Person getBestFace(List<Person> personList) {
        Person bestPerson = null;
        if (personList != null && personList.size() > 0) {
            for (Person temp : personList) {
                double tempDistance = temp.getDistance();
                double tempFaceAngleX = temp.getFaceAngleX();
                if (isFace(temp)) {
                    if (bestPerson == null || bestPerson.getDistance() > tempDistance
                            || (bestPerson.getDistance() == tempDistance
                            && Math.abs(bestPerson.getFaceAngleX()) > Math.abs(tempFaceAngleX))) {
                        bestPerson = temp;
                    }
                }
            }
        }
        return bestPerson;
    }

    /**
     * Both limits are inclusive, and maxFaceAngle is taken as an absolute value, so 30 and -30
     * both accept angles from -30 to 30. Faces outside the limits are skipped before the
     * nearest-then-straightest rule runs.
     */
    public static Person getBestFace(List<Person> personList, double maxDistance, double maxFaceAngle) {
        Person bestPerson = null;
        if (personList != null && personList.size() > 0) {
            for (Person temp : personList) {
                double tempDistance = temp.getDistance();
                double tempFaceAngleX = temp.getFaceAngleX();
                if (isFace(temp)
                        && tempDistance <= maxDistance
                        && Math.abs(tempFaceAngleX) <= Math.abs(maxFaceAngle)) {
                    if (bestPerson == null || bestPerson.getDistance() > tempDistance
                            || (bestPerson.getDistance() == tempDistance
                            && Math.abs(bestPerson.getFaceAngleX()) > Math.abs(tempFaceAngleX))) {
                        bestPerson = temp;
                    }
                }
            }
        }
        return bestPerson;
    }

    /**
     * Every body within maxDistance that has no face gets id -1, even when it is not the one
     * chosen. Selection then uses the same distance and face-angle rule as getBestFace.
     */
    public static Person getBestBody(List<Person> personList, double maxDistance) {
        Person bestPerson = null;
        if (personList != null && personList.size() > 0) {
            for (Person temp : personList) {
                double tempDistance = temp.getDistance();
                double tempFaceAngleX = temp.getFaceAngleX();
                if (isBody(temp) && tempDistance <= maxDistance) {
                    if (!isFace(temp)) {
                        temp.setId(-1);
                    }
                    if (bestPerson == null || bestPerson.getDistance() > tempDistance
                            || (bestPerson.getDistance() == tempDistance
                            && Math.abs(bestPerson.getFaceAngleX()) > Math.abs(tempFaceAngleX))) {
                        bestPerson = temp;
                    }
                }
            }
        }
        return bestPerson;
    }

    /**
     * Distance is inclusive. A non-empty input yields a list that may be empty, while null or
     * empty input yields null.
     */
    public static List<Person> getPersonList(List<Person> personList, double distance) {
        List<Person> temps = null;
        if (personList != null && personList.size() > 0) {
            temps = new CopyOnWriteArrayList<Person>();
            for (Person temp : personList) {
                double tempDistance = temp.getDistance();
                if (tempDistance <= distance) {
                    temps.add(temp);
                }
            }
        }
        return temps;
    }

    /**
     * Expects an object whose "slots" field holds an object with a "start" array, and returns the
     * "value" of its first element. For example, {"slots":{"start":[{"value":"abc"}]}} gives
     * "abc". Empty input, "[]" or "{}" at either level, a missing "start", or JSON that fails to
     * parse all give "".
     */
    public static String parseRegisterName(String semantic) {
        String name = "";
        if (TextUtils.isEmpty(semantic) || "[]".equals(semantic) || "{}".equals(semantic)){
            return name;
        }
        try {
            JSONObject jsonObject = new JSONObject(semantic);
            String slot = jsonObject.optString("slots");
            if (TextUtils.isEmpty(slot) || "[]".equals(slot) || "{}".equals(slot)){
                return name;
            }
            jsonObject = new JSONObject(slot);
            JSONArray start = jsonObject.optJSONArray("start");
            if (start != null) {
                // An empty "start" array makes getJSONObject(0) throw JSONException, which is
                // caught below, so "" is returned.
                name = start.getJSONObject(0).optString("value");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * Returns the first person whose id matches, or null. After getAllBodys or getBestBody, id -1
     * can match several faceless bodies, and only the first is returned.
     */
    public static Person getSpecialPerson(List<Person> personList, int id) {
        if (personList != null && personList.size() > 0) {
            for (Person person : personList) {
                if (person.getId() == id) {
                    return person;
                }
            }
        }
        return null;
    }

    public static boolean isFace(Person person) {
        return person.isWithFace();
    }

    /**
     * A negative id counts as incomplete, and that includes bodies that getAllBodys or getBestBody
     * set to -1.
     */
    public static boolean isCompleteFace(Person person) {
        return person.getId() >= 0 && person.isWithFace() && !person.isOtherFace();
    }

    public static boolean isBody(Person person) {
        return person.isWithBody();
    }
}
