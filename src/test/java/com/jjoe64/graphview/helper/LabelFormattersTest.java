/*
 * Tests the label helpers on a GraphView built from the test application context. The static
 * formatter spreads fixed labels over the viewport, falls back to the default for the axis it has
 * no labels for, and refuses a single label. The date formatter renders an x value in a given
 * pattern.
 */
package com.jjoe64.graphview.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.jjoe64.graphview.DefaultLabelFormatter;
import com.jjoe64.graphview.GraphView;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LabelFormattersTest {

    @Test
    public void staticFormatterGivesTheLabelsItWasSetAcrossTheViewport() {
        GraphView graph = new GraphView(RuntimeEnvironment.getApplication());
        // Manual bounds fix x at 0 to 10, so three labels fall at a step of (10 - 0) / (3 - 1) =
        // 5, giving 0, 5 and 10.
        graph.getViewport().setXAxisBoundsManual(true);
        graph.getViewport().setMinX(0);
        graph.getViewport().setMaxX(10);
        StaticLabelFormatter formatter =
                new StaticLabelFormatter(graph, new String[]{"Mon", "Tue", "Wed"}, null);
        graph.getGridLabelRenderer().setLabelFormatter(formatter);

        assertEquals("Mon", formatter.formatLabel(0, true));
        assertEquals("Tue", formatter.formatLabel(5, true));
        assertEquals("Wed", formatter.formatLabel(10, true));
        // Setting the formatter on the renderer also sets the horizontal label count to the number
        // of labels.
        assertEquals(3, graph.getGridLabelRenderer().getNumHorizontalLabels());
        // The y axis has no labels set, so it falls back to the default formatter.
        DefaultLabelFormatter fallback = new DefaultLabelFormatter();
        fallback.setViewport(graph.getViewport());
        assertEquals(fallback.formatLabel(2.5, false), formatter.formatLabel(2.5, false));
    }

    @Test
    public void staticFormatterRefusesFewerThanTwoLabels() {
        GraphView graph = new GraphView(RuntimeEnvironment.getApplication());
        StaticLabelFormatter formatter = new StaticLabelFormatter(graph);

        assertThrows(IllegalStateException.class, () -> formatter.setHorizontalLabels(new String[]{"only"}));
    }

    @Test
    public void dateFormatterFormatsAnXValueAsADate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // UTC is set so the date doesn't shift with the machine's time zone.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        DateLabelFormatter formatter =
                new DateLabelFormatter(RuntimeEnvironment.getApplication(), format);

        // 2021-03-04T10:00:00Z in epoch milliseconds.
        assertEquals("2021-03-04", formatter.formatLabel(1614852000000d, true));
    }
}
