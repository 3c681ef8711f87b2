package com.galdeza.movie.data;

import com.galdeza.movie.model.Detailed;
import com.galdeza.movie.model.Rating;
import com.galdeza.movie.model.Recommend;
import com.galdeza.movie.model.UserProfile;
import com.google.gson.Gson;
import com.j256.ormlite.dao.Dao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    @Test
    public void storesFavouritesRatingsAndTheUserAsTheOldScreensDo() throws Exception {
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        Gson gson = new Gson();

        Detailed detail = gson.fromJson("{\"id\":\"42\",\"name\":\"Film\",\"category\":[\"Drama\",\"War\"],\"rate\":\"8\"}",
                Detailed.class);
        Dao<Recommend, Integer> movies = helper.getMovieData();
        movies.create(detail.init_database("FAVORITES"));
        movies.create(detail.init_database("HISTORY"));
        Map<String, Object> key = new HashMap<String, Object>();
        key.put("type", "FAVORITES");
        key.put("id", "42");
        List<Recommend> favourites = movies.queryForFieldValues(key);
        assertEquals(1, favourites.size());
        assertEquals("Film", favourites.get(0).getName());
        assertEquals("Drama War", favourites.get(0).getCategorys());

        Dao<Rating, Integer> ratings = helper.getRatingData();
        ratings.create(new Rating("42"));
        assertEquals(1, ratings.queryForFieldValues(Collections.<String, Object>singletonMap("id", "42")).size());
        assertEquals(0, ratings.queryForFieldValues(Collections.<String, Object>singletonMap("id", "7")).size());

        Dao<UserProfile, Integer> users = helper.getUserProfileData();
        users.createOrUpdate(gson.fromJson("{\"uid\":5,\"uname\":\"13800000000\",\"nickname\":\"a\"}", UserProfile.class));
        users.createOrUpdate(gson.fromJson("{\"uid\":5,\"uname\":\"13800000000\",\"nickname\":\"b\"}", UserProfile.class));
        List<UserProfile> found = users.queryForEq("uname", "13800000000");
        assertEquals(1, found.size());
        assertEquals("b", found.get(0).getNickname());
        helper.close();
    }
}
