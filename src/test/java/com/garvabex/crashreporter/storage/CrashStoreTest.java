/*
 * Round-trips one record through the store the crash reporter provides: save, look up by key,
 * list, then delete.
 */
package com.garvabex.crashreporter.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashStoreTest {

    @Test
    public void savesReadsBackAndDeletesARecord() {
        CrashStore store = CrashStoreProvider.getInstance(RuntimeEnvironment.getApplication()).getStore();
        store.save(new CrashRecord("crash", "{\"a\":1}", 42L));

        // The key is the record's timestamp as text: saved with 42L, found by "42".
        assertTrue(store.exists("42"));
        CrashRecord back = store.findByTimestamp("42");
        assertEquals("crash", back.name);
        assertEquals("{\"a\":1}", back.value);
        // The store can hold records left by other tests, so the list is searched rather than
        // compared whole.
        assertTrue(store.loadAll().stream().anyMatch(r -> r.timestamp == 42L));

        store.deleteByTimestamp("42");
        assertFalse(store.exists("42"));
    }
}
