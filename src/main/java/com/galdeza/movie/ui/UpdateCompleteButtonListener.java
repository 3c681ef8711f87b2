/*
 * Callback for a screen's 'complete' button state and the count shown in its text.
 */
package com.galdeza.movie.ui;

public interface UpdateCompleteButtonListener {

    /** 更新完成的按钮状态 */
    void updateCompleteButton(boolean isCheckedAll);

    /** 更新完成的按钮上面的文字 */
    void updateDeleteCount(int count);
}
