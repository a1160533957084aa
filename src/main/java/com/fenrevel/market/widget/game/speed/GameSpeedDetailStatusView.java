/*
 * Shows three equal-width columns, each with a large white value that ends in a smaller unit
 * suffix, above a grey-purple label. The constructor builds every layout: label texts come from a
 * string array, and each value starts as "0" plus its unit. onLayout splits the width into columns
 * and computes centered draw points. setValues rewrites the value builders in place and re-centers
 * the values horizontally. onDraw translates the canvas to each stored point and draws.
 */
package com.fenrevel.market.widget.game.speed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;

import com.gamebox.shiba.R;

import com.fenrevel.market.text.StyledTextSpan;
import com.fenrevel.market.text2.TextLayoutBuilder;
import com.fenrevel.market.util.DensityHelper;

public class GameSpeedDetailStatusView extends View {

    private static final String TAG = "GameSpeedDetailStatusView";

    /**
     * Must agree with the three-element arrays below and with the units array.
     */
    private static final int COLUMN_COUNT = 3;
    private static final String ZERO_VALUE = "0";

    /**
     * Unit suffix for each column, in column order.
     */
    private String[] units = new String[] {
            "m", "%", "%"
    };

    /**
     * Each builder is owned here and passed to its value layout. setValues edits the text in place
     * and never rebuilds the layouts.
     */
    private SpannableStringBuilder[] valueBuilders = new SpannableStringBuilder[3];
    private Layout[] valueLayouts = new Layout[3];
    private PointF[] valuePoints = new PointF[]{
            new PointF(),
            new PointF(),
            new PointF()
    };

    private PointF[] labelPoints = new PointF[]{
            new PointF(),
            new PointF(),
            new PointF()
    };
    private Layout[] labelLayouts = new Layout[3];

    /**
     * Integer width of each column, which stays 0 until the first onLayout.
     */
    private int columnWidth;

    private int widthPixels;
    private float textTop;
    private float valueHeight;
    private float labelHeight;

    private Paint mPaint = new Paint();

    private int padding = DensityHelper.getInstance().dpToPx(5F);

    public GameSpeedDetailStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The array needs at least three entries, because entry i becomes the label of column i.
        String labelStatuses[] = getResources().getStringArray(R.array.game_speed_detail_status_array);
        // The screen width is used as the wrap width for every layout, so each short text stays on
        // one line.
        widthPixels = context.getResources().getDisplayMetrics().widthPixels;

        Layout layout;
        SpannableStringBuilder stringBuilder;
        for (int i = 0; i < labelLayouts.length; i++) {
            layout = new TextLayoutBuilder()
                    .text(labelStatuses[i])
                    .setTextColor(0xff584877)
                    .setTextSize(DensityHelper.getInstance().dpToPx(11F))
                    .setWidth(widthPixels)
                    .setIncludeFontPadding(true)
                    .build();
            // Only the first column's layout sets labelHeight and valueHeight. The vertical
            // positions in onLayout assume that every column has the same height, which matches
            // their shared text sizes.
            if (0 == labelHeight) {
                labelHeight = layout.getHeight();
            }
            labelLayouts[i] = layout;

            stringBuilder = new SpannableStringBuilder();
            // Seeds the column with "0" and its unit, for example "0m".
            formatValue(stringBuilder, ZERO_VALUE, units[i]);
            valueBuilders[i] = stringBuilder;

            layout = new TextLayoutBuilder()
                    .text(stringBuilder)
                    .setTextColor(Color.WHITE)
                    .setTextSize(DensityHelper.getInstance().dpToPx(19F))
                    .setWidth(widthPixels)
                    .setIncludeFontPadding(false)
                    .build();
            if (0 == valueHeight) {
                valueHeight = layout.getHeight();
            }
            valueLayouts[i] = layout;
        }

        mPaint.setColor(Color.WHITE);
    }

    /**
     * Clears the builder, appends the value and unit, and styles only the unit with a 12 dp,
     * non-bold white span. Example: value "12" and unit "%" give "12%" with the span over [2, 3).
     */
    public void formatValue(SpannableStringBuilder stringBuilder, String value, String unit) {
        stringBuilder.clear();
        stringBuilder.append(value);

        int preLenth = stringBuilder.length();
        stringBuilder.append(unit);
        int postLength = stringBuilder.length();

        StyledTextSpan typefaceSpan = new StyledTextSpan();
        typefaceSpan.setTextSize(DensityHelper.getInstance().dpToPx(12F));
        typefaceSpan.withTextColor(Color.WHITE);
        typefaceSpan.setBold(false);

        // Exclusive-exclusive means text later inserted at either end of the unit is not covered
        // by the span.
        stringBuilder.setSpan(typefaceSpan, preLenth, postLength, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * With reset set, every column shows "0" and its unit. Otherwise value1 goes to column 0,
     * value3 to column 1 and value2 to column 2. Only the x positions are recomputed afterwards;
     * the y positions stay as onLayout left them.
     */
    public void setValues(String value1, String value2, String value3, boolean reset) {
        if (reset) {
            formatValue(valueBuilders[0], ZERO_VALUE, units[0]);
            formatValue(valueBuilders[1], ZERO_VALUE, units[1]);
            formatValue(valueBuilders[2], ZERO_VALUE, units[2]);
        } else {
            formatValue(valueBuilders[0], value1, units[0]);
            formatValue(valueBuilders[1], value3, units[1]);
            formatValue(valueBuilders[2], value2, units[2]);
        }

        PointF point;
        Layout layout;
        for (int i = 0; i < COLUMN_COUNT; i++) {
            layout = valueLayouts[i];
            point = valuePoints[i];
            // Centers the new first line inside its column. Example: columnWidth 300 and a line
            // width of 120 place column 1 at x = 300 + 90 = 390.
            point.x = columnWidth * i + (columnWidth - layout.getLineWidth(0)) / 2;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        Layout layout;
        PointF point;
        for (int i = 0; i < COLUMN_COUNT; i++) {
            canvas.save();
            layout = valueLayouts[i];
            point = valuePoints[i];
            canvas.translate(point.x, point.y);
            layout.draw(canvas);
            canvas.restore();

            canvas.save();
            layout = labelLayouts[i];
            point = labelPoints[i];
            canvas.translate(point.x, point.y);
            layout.draw(canvas);
            canvas.restore();
        }

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Uses integer division, so any leftover pixels lie past the last column. Example: width
        // 901 gives columnWidth 300.
        columnWidth = getWidth() / COLUMN_COUNT;
        // Vertically centers the value, padding and label block. Example: height 200, valueHeight
        // 60, padding 15 and labelHeight 40 give textTop 42.5.
        textTop = (getHeight() - valueHeight - padding - labelHeight) / 2;

        Layout layout;
        PointF point;
        for (int i = 0; i < COLUMN_COUNT; i++) {
            layout = valueLayouts[i];
            point = valuePoints[i];
            point.x = columnWidth * i + (columnWidth - layout.getLineWidth(0)) / 2;
            point.y = textTop;

            layout = labelLayouts[i];
            point = labelPoints[i];
            point.x = columnWidth * i + (columnWidth - layout.getLineWidth(0)) / 2;
            // Labels sit one value height plus the padding below textTop, which is 117.5 in the
            // example above.
            point.y = textTop + valueHeight + padding;
        }
    }
}
