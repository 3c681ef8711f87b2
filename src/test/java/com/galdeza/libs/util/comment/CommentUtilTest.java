package com.galdeza.libs.util.comment;

import com.galdeza.libs.Libs;
import com.galdeza.libs.util.model.CommentPage;
import com.galdeza.libs.util.model.CommentProgram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CommentUtilTest {
    private final List<Object> answers = new ArrayList<>();

    private Object next() throws Exception {
        int size = answers.size();
        Libs.await(() -> answers.size() > size);
        return answers.get(size);
    }

    @Test
    public void commentsAreStoredPraisedReadByPageAndCounted() throws Exception {
        Libs.init();
        CommentUtil comments = new CommentUtil();
        String programme = "p" + System.nanoTime();
        for (String text : new String[]{"first", "second", "third"}) {
            comments.insertComment(programme, "s1", text, response -> answers.add(response.getErrorCode()));
            assertEquals("0", next());
        }
        comments.readAllComment(programme, 1, 2, answers::add);
        CommentPage page = (CommentPage) next();
        assertEquals(3, page.getTotal());
        assertEquals("third", page.getData().get(0).getComment());
        assertEquals("second", page.getData().get(1).getComment());

        String commentId = page.getData().get(1).getCommentId();
        comments.praiseComment(programme, "s2", commentId, response -> answers.add(response.getErrorCode()));
        assertEquals("0", next());
        comments.praiseComment(programme, "s2", commentId, response -> answers.add(response.getErrorMessage()));
        assertEquals("已赞过", next());

        comments.readAllComment(programme, 2, 2, answers::add);
        page = (CommentPage) next();
        assertEquals(1, page.getData().size());
        assertEquals("first", page.getData().get(0).getComment());

        comments.programComment(programme + ",none", answers::add);
        CommentProgram counts = (CommentProgram) next();
        assertEquals(Integer.valueOf(3), counts.getData().get(programme));
        assertEquals(Integer.valueOf(0), counts.getData().get("none"));
    }
}
