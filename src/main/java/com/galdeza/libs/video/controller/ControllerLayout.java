/*
 * Hosts a player controller: init builds a Controller by reflection, inflates its landscape or
 * portrait layout into this layout, and setData later forwards display data to that controller.
 */
package com.galdeza.libs.video.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import com.galdeza.libs.video.controller.model.ControllerData;

import java.lang.reflect.Constructor;

public class ControllerLayout extends RelativeLayout{

    private Controller controller;

    public ControllerLayout(Context context){
        this(context,null);
    }

    public ControllerLayout(Context context, AttributeSet attributeSet){
        this(context,attributeSet,0);
    }

    public ControllerLayout(Context context, AttributeSet attributeSet, int defStyleAttr){
        super(context,attributeSet,defStyleAttr);
    }

    public <G extends ControllerData, V extends Controller<G>>  void init(boolean landScape,Class<V> controllerClass){
        try {
            // The controller class needs a public constructor taking only a Context; a failure
            // here is logged and nothing is inflated.
            Constructor<V> constructor = controllerClass.getConstructor(Context.class);
            controller = constructor.newInstance(getContext());
            int resId = landScape? controller.getHorizontalLayoutResource() : controller.getPortraitLayoutResource();
            inflate(getContext(),resId,this);
        } catch (Exception e) {
            Log.e("ControllerLayout","Init Error ",e);
        }
    }

    public void setData(ControllerData data){
        try {
            // If init was never called or failed, controller is null, and the resulting exception
            // is logged here rather than thrown.
            controller.setData(data);
        } catch (Exception e) {
            Log.e("BarrageLayout","add message error : ",e);
        }
    }



}
