/*
 * Base for text views that paint their own text and icons. onDraw resets the text origin and calls
 * the layoutContent hook, where subclasses place and draw icons and set the origin. drawText then
 * paints the whole text as one line at that origin, using the colour for the current drawable
 * state. Reflection helpers let subclasses overwrite private size fields on a drawable's class.
 */
package com.fenrevel.market.widget.text.item;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.lang.reflect.Field;

/**
 * 自行绘制文字与图标的控件基类
 */

public class BaseItemTextView extends AppCompatTextView {

    /**
     * Text x and baseline y used by drawText, written by layoutContent during each onDraw.
     */
    protected int mLeft;
    protected int mTop;

    public BaseItemTextView(Context context) {
        super(context);
    }

    public BaseItemTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Width of the whole text measured as a single line; line breaks are not taken into
        // account.
        float textWidth = getPaint().measureText(getText().toString());
        mLeft = 0;
        mTop = 0;
        // The width and height passed here are the content area inside the padding.
        layoutContent(canvas, textWidth, getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        // super.onDraw is never called, so TextView's own text and compound drawable painting do
        // not happen in this view.
        drawText(canvas);
    }

    //布局文字与图标
    protected void layoutContent(Canvas canvas, float textWidth, int width, int height){

    }

    //显示文字
    protected void drawText(Canvas canvas) {
        if (getText() != null) {
            applyTextColor(getPaint(), getTextColor());
            canvas.drawText(getText(), 0, getText().length(), mLeft, mTop,
                    getPaint());
        }
    }

    //获取文字颜色
    protected ColorStateList getTextColor() {
        return getTextColors();
    }

    //设置文字大小及颜色
    protected void applyTextColor(Paint paint, ColorStateList textColors){
        // Text size is copied onto getPaint() on each draw, while the colour goes to the paint
        // argument. drawText passes getPaint() for both.
        getPaint().setTextSize(getTextSize());
        // Falls back to the default colour when no entry matches the current state.
        paint.setColor(textColors.getColorForState(getState(),
                textColors.getDefaultColor()));
    }

    //获取状态
    protected int[] getState() {
        return getDrawableState();
    }

    //计算静止图片的居中显示位置
    protected int calcCenterLeft(Drawable drawable, float textWidth){
        // Left x that centres icon, drawable padding and text as one row. For example, width 300,
        // text 100, padding 10 and icon 40 gives (300 - 100 - 10 - 40) / 2 = 75.
        return (int) ((getWidth() - textWidth - getCompoundDrawablePadding() -
                drawable.getIntrinsicWidth()) / 2);
    }

    //计算静止图片的显示在底部的top值
    protected int calcBottomTop(Drawable drawable){
        // Top value that puts the icon flush with the view's bottom edge, ignoring padding.
        return getHeight() - drawable.getIntrinsicHeight();
    }

    //获取compoundDrawable
    protected Drawable getCompoundDrawable(int index) {
        Drawable compoundDrawables[] = getCompoundDrawables();
        // Entries are ordered left, top, right, bottom, and any of them can be null.
        return compoundDrawables[index];
    }

    //改变compoundDrawable对象大小
    protected void setBitmapWidth(Drawable compoundDrawable, int width){
        setPrivateField(compoundDrawable, compoundDrawable.getClass(),
                "mBitmapWidth", width);
    }

    //改变compoundDrawable对象大小
    protected void setBitmapHeight(Drawable compoundDrawable, int height){
        setPrivateField(compoundDrawable, compoundDrawable.getClass(),
                "mBitmapHeight", height);
    }

    //通过反射机制改私有private成员变量的值
    protected void setPrivateField(Object bindClass, Class<?> clazz, String fieldName, Object replace){
        try {
            // getDeclaredField only finds fields declared by that exact class, not ones it
            // inherits.
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(bindClass, replace);
        } catch (Exception e) {
            // A missing field or a failed set is only printed, and the drawable is left unchanged.
            e.printStackTrace();
        }
    }
}
