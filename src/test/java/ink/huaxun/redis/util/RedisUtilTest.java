/*
 * Integration tests that run against the configured Redis server and check the static RedisUtil
 * calls for expiry, keys, plain values, counters, hashes, sets and lists. Keys use the prefix t:,
 * and keys whose earlier state matters are deleted first, so leftovers from earlier runs do not
 * change the results.
 */
package ink.huaxun.redis.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ink.huaxun.Application;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest(classes = Application.class)
class RedisUtilTest {

    @Test
    void expiry() {
        // Deleting t:none makes sure it is missing for the -2 check below.
        RedisUtil.delete("t:e1", "t:e2", "t:none");
        RedisUtil.set("t:e1", "v", 60);
        assertEquals("v", RedisUtil.get("t:e1"));
        assertTrue(RedisUtil.getExpire("t:e1") > 0 && RedisUtil.getExpire("t:e1") <= 60);
        // Setting a longer lifetime replaces the remaining 60 seconds, so the new remaining time
        // is above 60.
        RedisUtil.setExpire("t:e1", 100);
        assertTrue(RedisUtil.getExpire("t:e1") > 60);
        // A lifetime of 0 is expected to store the key with no expiry, which Redis reports as -1,
        // while a missing key reports -2.
        RedisUtil.set("t:e2", "v", 0);
        assertEquals("v", RedisUtil.get("t:e2"));
        assertEquals(-1L, RedisUtil.getExpire("t:e2"));
        assertEquals(-2L, RedisUtil.getExpire("t:none"));
    }

    @Test
    void keys() {
        RedisUtil.set("t:k1", 1);
        RedisUtil.set("t:k2", 2);
        RedisUtil.set("t:k3", 3);
        assertTrue(RedisUtil.has("t:k1"));
        RedisUtil.delete("t:k1", "t:k2");
        assertFalse(RedisUtil.has("t:k1"));
        assertFalse(RedisUtil.has("t:k2"));
        // Deleting with no keys, or with an empty list, is expected to do nothing, so t:k3 stays
        // in place.
        RedisUtil.delete();
        RedisUtil.delete(List.of());
        assertTrue(RedisUtil.has("t:k3"));
        RedisUtil.delete(List.of("t:k3"));
        assertFalse(RedisUtil.has("t:k3"));
    }

    @Test
    void plainValues() {
        RedisUtil.delete("t:none");
        RedisUtil.set("t:s", "text");
        assertEquals("text", RedisUtil.get("t:s"));
        assertEquals("text", RedisUtil.getString("t:s"));
        RedisUtil.set("t:n", 42);
        assertEquals(42, RedisUtil.getInteger("t:n"));
        assertEquals(42L, RedisUtil.getLong("t:n"));
        RedisUtil.set("t:d", 2.5);
        // The stored 2.5 is expected back both as the float 2.5 and as the double 2.5.
        assertEquals(2.5f, RedisUtil.getFloat("t:d"));
        assertEquals(2.5, RedisUtil.getDouble("t:d"));
        // A null key and a missing key are both expected to give null rather than throw.
        assertNull(RedisUtil.get(null));
        assertNull(RedisUtil.get("t:none"));
        assertNull(RedisUtil.getLong("t:none"));
    }

    @Test
    void counters() {
        RedisUtil.delete("t:c", "t:v");
        // Counting starts at 0 on the deleted key, so the first increment gives 1.
        assertEquals(1L, RedisUtil.increment("t:c"));
        assertEquals(1L, RedisUtil.getLong("t:c"));
        assertEquals(6L, RedisUtil.increment("t:c", 5L));
        assertEquals(5L, RedisUtil.decrement("t:c"));
        assertEquals(3L, RedisUtil.decrement("t:c", 2L));
        // Float steps work on the same key: 3 + 1.5 = 4.5, then 4.5 - 0.5 = 4.0.
        assertEquals(4.5, RedisUtil.increment("t:c", 1.5));
        assertEquals(4.0, RedisUtil.decrement("t:c", 0.5));
        assertEquals(4.0, RedisUtil.getDouble("t:c"));
        RedisUtil.set("t:v", 5);
        assertEquals(6L, RedisUtil.increment("t:v"));
        // Negative deltas are expected to be rejected in both directions and for both number
        // types, leaving the value at 6.
        assertThrows(RuntimeException.class, () -> RedisUtil.increment("t:v", -1L));
        assertThrows(RuntimeException.class, () -> RedisUtil.increment("t:v", -1.0));
        assertThrows(RuntimeException.class, () -> RedisUtil.decrement("t:v", -1L));
        assertThrows(RuntimeException.class, () -> RedisUtil.decrement("t:v", -1.0));
        assertEquals(6L, RedisUtil.getLong("t:v"));
    }

    @Test
    void hashes() {
        RedisUtil.delete("t:h");
        RedisUtil.setHash("t:h", Map.of("a", 1, "b", "x"), 60);
        assertTrue(RedisUtil.getExpire("t:h") > 0);
        RedisUtil.setHashValue("t:h", "c", 3);
        assertEquals("x", RedisUtil.getHash("t:h", "b"));
        assertEquals(Map.of("a", 1, "b", "x", "c", 3), RedisUtil.getHashItem("t:h"));
        assertTrue(RedisUtil.hasHashItem("t:h", "c"));
        RedisUtil.deleteHashItem("t:h", "b", "c");
        assertFalse(RedisUtil.hasHashItem("t:h", "b"));
        assertFalse(RedisUtil.hasHashItem("t:h", "c"));
        // Field a holds 1, so adding 2 gives 3 and then taking away 1 gives 2.
        assertEquals(3L, RedisUtil.incrementHash("t:h", "a", 2L));
        assertEquals(2L, RedisUtil.decrementHash("t:h", "a", 1L));
        assertEquals(2, RedisUtil.getHash("t:h", "a"));
        // Field f does not exist yet, so it starts at 0: 0 + 1.5 = 1.5, then 1.5 - 0.5 = 1.0,
        // which is expected to read back as the integer 1.
        assertEquals(1.5, RedisUtil.incrementHash("t:h", "f", 1.5));
        assertEquals(1.0, RedisUtil.decrementHash("t:h", "f", 0.5));
        assertEquals(1, RedisUtil.getHash("t:h", "f"));
        assertThrows(RuntimeException.class, () -> RedisUtil.incrementHash("t:h", "a", -1L));
        assertThrows(RuntimeException.class, () -> RedisUtil.incrementHash("t:h", "a", -1.0));
        assertEquals(2, RedisUtil.getHash("t:h", "a"));
    }

    @Test
    void sets() {
        RedisUtil.delete("t:s1", "t:s2");
        RedisUtil.setSet("t:s1", "a", "b", "c");
        // Adding members without a lifetime leaves the set with no expiry.
        assertEquals(-1L, RedisUtil.getExpire("t:s1"));
        assertEquals(Set.of("a", "b", "c"), RedisUtil.getSet("t:s1"));
        assertEquals(3L, RedisUtil.getSetSize("t:s1"));
        RedisUtil.removeSetValue("t:s1", "a", "b");
        assertFalse(RedisUtil.hasSetKey("t:s1", "a"));
        assertTrue(RedisUtil.hasSetKey("t:s1", "c"));
        // Here the lifetime comes before the members, which are passed as an explicit array.
        RedisUtil.setSet("t:s2", 60, new Object[]{"x", "y"});
        assertTrue(RedisUtil.getExpire("t:s2") > 0);
        assertEquals(Set.of("x", "y"), RedisUtil.getSet("t:s2"));
    }

    @Test
    void lists() {
        RedisUtil.delete("t:l");
        RedisUtil.pushList("t:l", "a");
        RedisUtil.pushList("t:l", "b", 60);
        // Pushes append at the tail, so the list reads a, b, then the three collection items in
        // order.
        RedisUtil.pushList("t:l", Arrays.asList(1, 2, 3), 120);
        assertEquals(Arrays.asList("a", "b", 1, 2, 3), RedisUtil.getList("t:l", 0, -1));
        assertEquals(5L, RedisUtil.getListSize("t:l"));
        assertEquals("b", RedisUtil.getListIndex("t:l", 1));
        // Index -1 counts from the end and gives the last item, 3.
        assertEquals(3, RedisUtil.getListIndex("t:l", -1));
        RedisUtil.setListIndex("t:l", 0, "z");
        assertEquals("z", RedisUtil.getListIndex("t:l", 0));
        // The last push set a 120 second lifetime, which replaced the earlier 60.
        assertTrue(RedisUtil.getExpire("t:l") > 60);
    }

}
