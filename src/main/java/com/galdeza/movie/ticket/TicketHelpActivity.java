/*
 * Help screen whose content depends on the "title" extra. The purchase-flow title shows the flow
 * layout and hides the question text. The common-questions title does the opposite. The question
 * text is built as HTML from seven question and answer string resources, with each question tinted
 * red.
 */
package com.galdeza.movie.ticket;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.base.BackBaseActivity;

public class TicketHelpActivity extends BackBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_help);
        initView();
    }

    private void initView() {
        setCustomTitle(getIntent().getStringExtra("title"));
        // The title extra is required, because equals is called on it directly. A title matching
        // neither case leaves both views as the layout declares them.
        if(getIntent().getStringExtra("title").equals("购票流程")){
            findViewById(R.id.layout_liucheng).setVisibility(View.VISIBLE);
            findViewById(R.id.textView_question).setVisibility(View.GONE);
        }else if(getIntent().getStringExtra("title").equals("常见问题")){
            findViewById(R.id.layout_liucheng).setVisibility(View.GONE);
            findViewById(R.id.textView_question).setVisibility(View.VISIBLE);
        }

        ((TextView)findViewById(R.id.textView_question)).setText(Html.fromHtml(getQuestionText()));
    }

    private String getQuestionText() {
        // Each pair is a red question, a line break, its answer, then a blank line before the next
        // pair.
        String str=getRedColorText(getResources().getString(R.string.question1))+"<br>"+getResources().getString(R.string.answer1)+"<br><br>"
                +getRedColorText(getResources().getString(R.string.question2))+"<br>"+getResources().getString(R.string.answer2)+"<br><br>"
                +getRedColorText(getResources().getString(R.string.question3))+"<br>"+getResources().getString(R.string.answer3)+"<br><br>"
                +getRedColorText(getResources().getString(R.string.question4))+"<br>"+getResources().getString(R.string.answer4)+"<br><br>"
                +getRedColorText(getResources().getString(R.string.question5))+"<br>"+getResources().getString(R.string.answer5)+"<br><br>"
                +getRedColorText(getResources().getString(R.string.question6))+"<br>"+getResources().getString(R.string.answer6)+"<br><br>"
                +getRedColorText(getResources().getString(R.string.question7))+"<br>"+getResources().getString(R.string.answer7)+"<br><br>";
        return str;

    }

    private String getRedColorText(String str) {
        // Wraps the text in a font tag with a fixed colour that Html.fromHtml renders.
        return "<font color= "+ "#bd413d"+">"+str+"</font>";
    }
}
