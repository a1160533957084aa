package util;

import android.graphics.Canvas;
import android.text.Layout;

/**
 * 带绘制位置的文本布局
 */
public class PositionedLayout {

    public Layout layout;
    public float mX;
    public float mY;

    /**
     * 首行的 ascent（负值）、descent 与行宽，以及布局宽度
     */
    public float ascent;
    public float descent;
    public float lineWidth;
    public int width;

    public PositionedLayout() {
    }

    public PositionedLayout(Layout layout) {
        this.layout = layout;
        width = layout.getWidth();
        if (layout.getLineCount() > 0) {
            ascent = layout.getLineAscent(0);
            descent = layout.getLineDescent(0);
            lineWidth = layout.getLineWidth(0);
        }
    }

    public PositionedLayout setX(float x) {
        mX = x;
        return this;
    }

    public PositionedLayout setY(float y) {
        mY = y;
        return this;
    }

    public float getY() {
        return mY;
    }

    public float ascent() {
        return ascent;
    }

    public float descent() {
        return descent;
    }

    public int getWidth() {
        return layout.getWidth();
    }

    /**
     * Height from the top of startLine to the bottom of endLine.
     */
    public int getLinesHeight(int startLine, int endLine) {
        return layout.getLineBottom(endLine) - layout.getLineTop(startLine);
    }

    public int getLineCount() {
        return layout.getLineCount();
    }

    public int getLineTop(int line) {
        return layout.getLineTop(line);
    }

    public int getLineBottom(int line) {
        return layout.getLineBottom(line);
    }

    public int getLineAscent(int line) {
        return layout.getLineAscent(line);
    }

    public float getLineWidth(int line) {
        return layout.getLineWidth(line);
    }

    public void draw(Canvas canvas) {
        canvas.save();
        canvas.translate(mX, mY);
        layout.draw(canvas);
        canvas.restore();
    }
}
