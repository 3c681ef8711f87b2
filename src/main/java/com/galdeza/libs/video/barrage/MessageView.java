/*
 * Base for one barrage message view: the constructor inflates the subclass's layout resource into
 * the view itself, and setData binds a message to it.
 */
package com.galdeza.libs.video.barrage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.galdeza.libs.video.barrage.model.BarrageMessage;

public abstract class MessageView<T extends BarrageMessage> extends RelativeLayout {

    /**
     * 树型构造 显示弹幕内容 xml文件
     * @param context 上下文
     * @param attributeSet 自定义属性
     */
    public MessageView(Context context, AttributeSet attributeSet){
        this(context,attributeSet,0);
    }

    public MessageView(Context context, AttributeSet attributeSet, int defStyleAttr){
        super(context,attributeSet,defStyleAttr);
        inflateLayout();
    }

    private void inflateLayout(){
        inflate(getContext(),getLayoutResource(),this);
    }

    /**
     * 表示要加载的内容布局
     */
    abstract public int getLayoutResource();
    abstract public void setData(T data);

}
