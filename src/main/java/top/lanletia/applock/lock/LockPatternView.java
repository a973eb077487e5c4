/*
 * Turns touches on a padded 3x3 grid into an ordered list of distinct cells and draws that list.
 * onTouchEvent maps each touch point to a cell through hitCell. addCell records the cell in both
 * the ordered pattern list and the drawn matrix, then tells the listener, always handing over a
 * copy. onDraw reads the same state, plus the last finger position, to paint the circles and the
 * joining path. The owner steers the view through setDisplayMode, clearPattern and
 * enableInput/disableInput, and each new touch-down wipes whatever the last pattern left behind.
 */
package top.lanletia.applock.lock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import top.lanletia.applock.R;

/**
 * The 3x3 gesture pattern: the finger joins cells, each cell at most once; lifting it hands the
 * joined cells to the listener. The pattern shows in the colour of its display mode.
 */
public class LockPatternView extends View {

    /** A cell of the grid, row and column 0..2; one shared instance per cell. */
    public static final class PatternCell {
        /**
         * Filled once in the static block below, and of() hands out these instances, so two
         * references to the same row and column are the same object. An index outside 0..2 throws
         * ArrayIndexOutOfBoundsException.
         */
        private static final PatternCell[][] CELLS = new PatternCell[3][3];

        static {
            for (int row = 0; row < 3; row++) {
                for (int column = 0; column < 3; column++) {
                    CELLS[row][column] = new PatternCell(row, column);
                }
            }
        }

        private final int row;
        private final int column;

        private PatternCell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public static PatternCell of(int row, int column) {
            return CELLS[row][column];
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }
    }

    public enum DisplayMode {
        Correct, Wrong
    }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded(List<PatternCell> pattern);

        void onPatternDetected(List<PatternCell> pattern);
    }

    /**
     * Capacity 9 because each of the nine cells can join at most once.
     */
    private final ArrayList<PatternCell> pattern = new ArrayList<>(9);
    /**
     * Mirrors pattern as a [row][column] lookup, so addCell can reject a repeated cell without
     * scanning the list; clearPattern resets both together.
     */
    private final boolean[][] drawn = new boolean[3][3];
    private final Paint cellPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private OnPatternListener listener;
    private DisplayMode displayMode = DisplayMode.Correct;
    private boolean inputEnabled = true;
    private boolean tactileFeedback;
    /**
     * True between touch-down and lift or cancel; onDraw extends the path to the finger only while
     * it is set.
     */
    private boolean inProgress;
    private float fingerX;
    private float fingerY;

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    public void setTactileFeedbackEnabled(boolean enabled) {
        tactileFeedback = enabled;
    }

    public void setDisplayMode(DisplayMode mode) {
        displayMode = mode;
        invalidate();
    }

    public void enableInput() {
        inputEnabled = true;
    }

    public void disableInput() {
        inputEnabled = false;
    }

    /**
     * Also puts the display mode back to Correct, so a pattern shown as wrong loses its colour as
     * well as its cells.
     */
    public void clearPattern() {
        pattern.clear();
        for (boolean[] row : drawn) {
            java.util.Arrays.fill(row, false);
        }
        displayMode = DisplayMode.Correct;
        invalidate();
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private float centerX(int column) {
        return getPaddingLeft() + (column + 0.5f) * cellWidth();
    }

    private float centerY(int row) {
        return getPaddingTop() + (row + 0.5f) * cellHeight();
    }

    /** The cell whose inner area (70% of its box) holds the point, or null. */
    private PatternCell hitCell(float x, float y) {
        // Truncation toward zero puts a point slightly left of the padding into column 0, so the
        // distance check below also does boundary work. With width 300 and no padding, x=130 gives
        // column 1, whose centre is 150; it is 20px off, within 35, so it hits. x=110 is 40px off,
        // so null. x=-10 truncates to column 0 (centre 50), 60px off, so null.
        int column = (int) ((x - getPaddingLeft()) / cellWidth());
        int row = (int) ((y - getPaddingTop()) / cellHeight());
        if (column < 0 || column > 2 || row < 0 || row > 2) {
            return null;
        }
        if (Math.abs(x - centerX(column)) > cellWidth() * 0.35f
                || Math.abs(y - centerY(row)) > cellHeight() * 0.35f) {
            return null;
        }
        return PatternCell.of(row, column);
    }

    /**
     * Ignores null (no cell under the finger) and cells already taken; otherwise it appends the
     * cell, buzzes if tactile feedback is on, and reports the pattern so far.
     */
    private void addCell(PatternCell cell) {
        if (cell == null || drawn[cell.row][cell.column]) {
            return;
        }
        drawn[cell.row][cell.column] = true;
        pattern.add(cell);
        if (tactileFeedback) {
            // FLAG_IGNORE_GLOBAL_SETTING makes the buzz happen even when the system-wide touch
            // feedback setting is off.
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        }
        if (listener != null) {
            // The listener gets a copy, so its list stays fixed while this view keeps changing its
            // own.
            listener.onPatternCellAdded(new ArrayList<>(pattern));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on the down event leaves the gesture unconsumed, so the view gets no
        // further events of that gesture.
        if (!inputEnabled || !isEnabled()) {
            return false;
        }
        fingerX = event.getX();
        fingerY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The previous pattern and its Wrong colour are wiped before the first cell of the
                // new gesture is tested.
                clearPattern();
                inProgress = true;
                if (listener != null) {
                    listener.onPatternStart();
                }
                addCell(hitCell(fingerX, fingerY));
                break;
            case MotionEvent.ACTION_MOVE:
                // A move event batches the points since the last event. Testing each one, oldest
                // first, keeps a fast swipe from skipping a cell crossed between samples and keeps
                // the cells in the order they were crossed.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    addCell(hitCell(event.getHistoricalX(i), event.getHistoricalY(i)));
                }
                addCell(hitCell(fingerX, fingerY));
                break;
            case MotionEvent.ACTION_UP:
                // The pattern stays on screen after lifting so the owner can colour it Correct or
                // Wrong; only an empty pattern is reported as cleared.
                inProgress = false;
                if (pattern.isEmpty()) {
                    if (listener != null) {
                        listener.onPatternCleared();
                    }
                } else if (listener != null) {
                    listener.onPatternDetected(new ArrayList<>(pattern));
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                inProgress = false;
                clearPattern();
                if (listener != null) {
                    listener.onPatternCleared();
                }
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is a sixth of the smaller cell side and the stroke is half of that: cells of
        // 100x120 give a radius of about 16.7 and a stroke of about 8.3.
        float radius = Math.min(cellWidth(), cellHeight()) / 6f;
        int color = ContextCompat.getColor(getContext(), displayMode == DisplayMode.Wrong
                ? R.color.applock_pattern_wrong : R.color.applock_pattern_correct);
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                cellPaint.setColor(drawn[row][column] ? color
                        : ContextCompat.getColor(getContext(), R.color.applock_pattern_cell));
                canvas.drawCircle(centerX(column), centerY(row), radius, cellPaint);
            }
        }
        if (pattern.isEmpty()) {
            return;
        }
        path.rewind();
        for (int i = 0; i < pattern.size(); i++) {
            PatternCell cell = pattern.get(i);
            if (i == 0) {
                path.moveTo(centerX(cell.column), centerY(cell.row));
            } else {
                path.lineTo(centerX(cell.column), centerY(cell.row));
            }
        }
        if (inProgress) {
            path.lineTo(fingerX, fingerY);
        }
        pathPaint.setColor(color);
        pathPaint.setStrokeWidth(radius / 2f);
        canvas.drawPath(path, pathPaint);
    }
}
