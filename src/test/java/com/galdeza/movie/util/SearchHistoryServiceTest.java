package com.galdeza.movie.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchHistoryServiceTest {

    @Test
    public void keepsTheTenLatestDistinctWordsNewestFirst() {
        SearchHistoryService service = new SearchHistoryService(RuntimeEnvironment.getApplication());
        for (String word : "a b c d e f g h i j k".split(" ")) {
            service.insertSearchingTable(word);
        }
        service.insertSearchingTable("c");
        assertEquals(Arrays.asList("c", "k", "j", "i", "h", "g", "f", "e", "d", "b"), service.getSearchingList());

        service.clearSearching();
        assertTrue(service.getSearchingList().isEmpty());
    }
}
