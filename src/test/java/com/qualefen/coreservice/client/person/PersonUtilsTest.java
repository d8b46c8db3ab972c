/*
 * How PersonUtils chooses and filters persons (nearest, then straightest
 * face; inclusive limits; faceless bodies marked -1) and reads a registration name.
 */
package com.qualefen.coreservice.client.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.qualefen.coreservice.client.listener.Person;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Pure selection and filtering logic over decoded Person lists; the service is not involved.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonUtilsTest {

    /** Persons from "id distance faceAngleX flags" rows; flags: f face, o other face, b body. */
    private static List<Person> people(String... rows) {
        // Each row needs four space-separated fields; the flags field is searched for f, o and b,
        // and a missing letter writes false.
        StringBuilder json = new StringBuilder("[");
        for (String row : rows) {
            String[] p = row.split(" ");
            // A comma goes before every object except the first, since the builder holds only "["
            // until then.
            json.append(json.length() > 1 ? "," : "").append("{\"id\":").append(p[0])
                    .append(",\"distance\":").append(p[1]).append(",\"faceAngleX\":").append(p[2])
                    .append(",\"withFace\":").append(p[3].contains("f"))
                    .append(",\"otherFace\":").append(p[3].contains("o"))
                    .append(",\"withBody\":").append(p[3].contains("b")).append('}');
        }
        // The TypeToken lets Gson decode into a List of Person rather than raw maps.
        return new Gson().fromJson(json.append(']').toString(),
                new TypeToken<List<Person>>() { }.getType());
    }

    private static List<Integer> ids(List<Person> persons) {
        List<Integer> ids = new ArrayList<>();
        for (Person p : persons) {
            ids.add(p.getId());
        }
        return ids;
    }

    @Test
    public void bestFaceIsNearestThenStraightestAndFirstOnFullTie() {
        // Persons 1 to 3 tie on distance 1.0 and 4 has no face, so the smallest absolute angle
        // wins: 2 (-5) and 3 (5) tie at 5, and the earlier one, 2, is chosen.
        List<Person> list = people("1 1.0 20 f", "2 1.0 -5 f", "3 1.0 5 f", "4 0.5 0 b");
        assertEquals(2, PersonUtils.getBestFace(list).getId());
        // Distance comes first: face 2 at 0.8 beats face 1 at 1.0 despite its 40 angle, and body 3
        // at 0.3 is skipped.
        list = people("1 1.0 20 f", "2 0.8 40 f", "3 0.3 0 b");
        assertEquals(2, PersonUtils.getBestFace(list).getId());
        // With no person carrying a face the result is null.
        assertNull(PersonUtils.getBestFace(people("1 0.5 0 b")));
    }

    @Test
    public void bestFaceLimitsAreInclusiveAndTheAngleLimitIsAbsolute() {
        List<Person> list = people("1 0.9 -30 f", "2 1.5 0 f", "3 1.0 31 f");
        // Person 1 passes with distance 0.9 and angle -30, exactly at the limit; 2 is too far at
        // 1.5 and 3 is too angled at 31; the -30 limit acts by its absolute value.
        assertEquals(1, PersonUtils.getBestFace(list, 1.0, -30).getId());
        // With 0.8 even person 1 at 0.9 is out, so nothing is left.
        assertNull(PersonUtils.getBestFace(list, 0.8, 30));
    }

    @Test
    public void facelessBodiesGetIdMinusOneAndCompleteFacesNeedIdAndOwnFace() {
        List<Person> list = people("4 0.7 0 b", "5 1.0 0 fb", "6 0.9 0 b", "7 3.0 0 b",
                "8 1.1 0 fo", "-3 1.2 0 f");
        // Nearest body within 2.0 is the first row; the same call rewrites faceless bodies in
        // range (ids 4 and 6) to -1, while 7 at 3.0 keeps its id.
        assertSame(list.get(0), PersonUtils.getBestBody(list, 2.0));
        assertEquals(Arrays.asList(-1, 5, -1, 7, 8, -3), ids(list));
        // Looks the person up by id, here the rewritten -1, and returns the first match.
        assertSame(list.get(0), PersonUtils.getSpecialPerson(list, -1));
        // The four body rows come back, and 7 is now also -1, so this call marks faceless bodies
        // regardless of distance.
        assertEquals(Arrays.asList(-1, 5, -1, -1), ids(PersonUtils.getAllBodys(list)));
        // Every row with its own face, whatever its other flags or id.
        assertEquals(Arrays.asList(5, 8, -3), ids(PersonUtils.getAllFaces(list)));
        // Complete means face with a non-negative id and no other face: 8 fails on its o flag and
        // -3 on its id.
        assertEquals(Arrays.asList(5), ids(PersonUtils.getAllCompleteFaces(list)));
    }

    @Test
    public void listHelpersGiveNullForNoInputAndAnEmptyListForNoMatch() {
        // An empty input list or a null one gives null, not an empty list.
        assertNull(PersonUtils.getPersonList(new ArrayList<Person>(), 1.0));
        assertNull(PersonUtils.getAllFaces(null));
        // The limit is inclusive: 1 at exactly 1.0 and body 2 stay, while 3 at 1.01 goes.
        assertEquals(Arrays.asList(1, 2), ids(PersonUtils.getPersonList(
                people("1 1.0 0 f", "2 0.4 0 b", "3 1.01 0 f"), 1.0)));
        // Input with no match gives an empty list, unlike the null for no input.
        assertEquals(0, PersonUtils.getAllCompleteFaces(people("2 0.4 0 b")).size());
    }

    @Test
    public void registerNameIsTheFirstStartValueOfTheSlots() {
        // Only the first entry of slots.start counts; an empty array, a missing start or text that
        // is not JSON all give "".
        assertEquals("Ann", PersonUtils.parseRegisterName(
                "{\"slots\":{\"start\":[{\"value\":\"Ann\"},{\"value\":\"Bo\"}]}}"));
        assertEquals("", PersonUtils.parseRegisterName("{\"slots\":{\"start\":[]}}"));
        assertEquals("", PersonUtils.parseRegisterName("{\"slots\":{}}"));
        assertEquals("", PersonUtils.parseRegisterName("not json"));
    }
}
