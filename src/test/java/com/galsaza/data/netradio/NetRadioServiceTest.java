/*
 * Checks how NetRadioService.parse flattens a nested browse response into one list of items.
 */
package com.galsaza.data.netradio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galsaza.data.netradio.browse.NetRadioItem;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetRadioServiceTest {

    @Test
    public void aSectionWithoutItsOwnLinkGivesItsEntriesInItsPlace() throws Exception {
        List<NetRadioItem> items = new ArrayList<>();
        // The first section has no URL of its own, so its two children are added in its place: A,
        // an audio station, and More, a link. The second entry is a link with its own URL, so it
        // is added itself. That gives three items, with u3 last.
        NetRadioService.parse(new JSONArray("[{\"text\":\"Stations\",\"children\":["
                + "{\"type\":\"audio\",\"text\":\"A\",\"URL\":\"u1\"},{\"type\":\"link\",\"text\":\"More\",\"URL\":\"u2\"}]},"
                + "{\"type\":\"link\",\"text\":\"Music\",\"URL\":\"u3\",\"children\":[]}]"), items);
        assertEquals(3, items.size());
        assertTrue(items.get(0).isStation());
        assertEquals("More", items.get(1).title);
        assertEquals("u3", items.get(2).url);
    }
}
