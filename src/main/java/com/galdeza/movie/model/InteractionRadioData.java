/*
 * Models one quiz question with its options, active flag, type and coin reward, and works out from
 * the options whether the user has answered and whether the answer is right.
 */
package com.galdeza.movie.model;

import java.util.List;

/**
 * 点播页和直播页的互动问答实体
 *
 */

public class InteractionRadioData extends ErrorMessage {

    private String id;
    private String question;
    private String tip;
    private List<InteractionRadioOption> options;

    private int active;

    private int type;

    private String awardCnCoin;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public List<InteractionRadioOption> getOptions() {
        return options;
    }

    public void setOptions(List<InteractionRadioOption> options) {
        this.options = options;
    }

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAwardCnCoin() {
        return awardCnCoin;
    }

    public void setAwardCnCoin(String awardCnCoin) {
        this.awardCnCoin = awardCnCoin;
    }

    public boolean isInvolved(){//是否参与过问答
        boolean result = false;
        // Once any option with choose 1 is seen, the result || check keeps it true, so the loop
        // returns whether any option is chosen. An empty list gives false, and a null list throws
        // NullPointerException.
        for(InteractionRadioOption option:options){
            if(result || option.getChoose() == 1){
                result = true;
            }else{
                result = false;
            }
        }
        return result;
    }

    public int getCorrectState(){
//        答题的状态
//	  -1:还没有开放参与
//	  0:用户答错问题
//	  1:用户的选择和答案相同，用户回答正确

        boolean correct = true;
        // Scans the options in list order and returns early: a chosen option with correct 0 gives
        // 0, and an option with correct -1 gives -1, whichever comes first. Otherwise every option
        // with correct 1 must be chosen. For example, correct flags 1,0,1 with choices 1,0,0 leave
        // correct false and return 0, while an empty list returns 1.
        for(InteractionRadioOption option:options){
            if(option.getCorrect() == 1){
                if(correct && (option.getChoose() == 1)){
                    correct = true;
                }else{
                    correct = false;
                }
            }else if(option.getCorrect() == 0 && (option.getChoose() == 1)){
                return 0;
            }else if(option.getCorrect() == -1){
                return -1;
            }
        }

        return correct ? 1 : 0;

    }
}
