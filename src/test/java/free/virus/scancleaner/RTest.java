/*
 * Checks R's id tables by reflection alone, reading each field as a public static value. One test
 * checks every id outside styleable for its package byte, a type byte shared by its class, and
 * uniqueness. The other checks that each styleable index field picks its attr's id out of its
 * set's array, and that every array entry has such an index.
 */
package free.virus.scancleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class RTest {
    /**
     * An id is read as package byte, type byte and entry, so 0x7f020005 has package 0x7f and type
     * 0x02.
     */
    @Test
    public void everyIdHasThePackageAndItsClassTypeByteAndIsUnique() throws Exception {
        Map<Integer, String> classOfType = new HashMap<>();
        Map<Integer, String> resourceOfId = new HashMap<>();
        for (Class<?> nested : R.class.getDeclaredClasses()) {
            // styleable holds arrays and indexes, not ids, so the second test covers it.
            if (nested == R.styleable.class) {
                continue;
            }
            Integer classType = null;
            for (Field field : nested.getFields()) {
                String resource = nested.getSimpleName() + "/" + field.getName();
                int id = field.getInt(null);
                assertEquals(resource + " package byte", 0x7f, id >>> 24);
                int type = (id >> 16) & 0xff;
                // The first field fixes the class's type byte, and put returns any class that
                // already holds that byte.
                if (classType == null) {
                    classType = type;
                    assertNull("type byte of " + resource + " is also that of",
                            classOfType.put(type, nested.getSimpleName()));
                }
                assertEquals(resource + " type byte", (int) classType, type);
                assertNull("id of " + resource + " is also that of", resourceOfId.put(id, resource));
            }
        }
    }

    @Test
    public void everyStyleableIndexPointsAtItsAttrAndEveryEntryHasAnIndex() throws Exception {
        Map<String, Integer> indexCount = new HashMap<>();
        for (Field field : R.styleable.class.getFields()) {
            if (field.getType() != int.class) {
                continue;
            }
            // This splits at the first underscore only, so A_b_c names set A and attr b_c.
            String[] setAndAttr = field.getName().split("_", 2);
            int[] set = (int[]) R.styleable.class.getField(setAndAttr[0]).get(null);
            assertEquals("R.styleable." + field.getName(),
                    R.attr.class.getField(setAndAttr[1]).getInt(null), set[field.getInt(null)]);
            indexCount.merge(setAndAttr[0], 1, Integer::sum);
        }
        // An array's length must equal the number of indexes naming it, and getOrDefault counts a
        // set with none as zero.
        for (Field field : R.styleable.class.getFields()) {
            if (field.getType() == int[].class) {
                assertEquals("entries of R.styleable." + field.getName(),
                        ((int[]) field.get(null)).length, (int) indexCount.getOrDefault(field.getName(), 0));
            }
        }
    }
}
