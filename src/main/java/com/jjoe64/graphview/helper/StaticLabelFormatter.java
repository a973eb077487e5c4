/*
 * Replaces a GraphView's computed axis labels with fixed string arrays, one per axis. Any axis
 * without an array is handled by a wrapped LabelFormatter, which is DefaultLabelFormatter unless
 * one is given. The constructors only store values. setViewport and each setter pass the viewport
 * to the wrapped formatter, check the arrays, and set the grid renderer's label count to each
 * array's length.
 */
package com.jjoe64.graphview.helper;

import com.jjoe64.graphview.DefaultLabelFormatter;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.LabelFormatter;
import com.jjoe64.graphview.Viewport;

public class StaticLabelFormatter implements LabelFormatter {

	protected final GraphView graphView;
	protected Viewport viewport;
	protected String[] horizontalLabels;
	protected String[] verticalLabels;
	protected LabelFormatter labelFormatter;

	public StaticLabelFormatter(GraphView graphView) {
		this.graphView = graphView;
		initialize(null, null, null);
	}

	public StaticLabelFormatter(GraphView graphView, String[] horizontalLabels, String[] verticalLabels) {
		this.graphView = graphView;
		initialize(horizontalLabels, verticalLabels, null);
	}

	public StaticLabelFormatter(GraphView graphView, LabelFormatter labelFormatter) {
		this.graphView = graphView;
		initialize(null, null, labelFormatter);
	}

	public StaticLabelFormatter(GraphView graphView, String[] horizontalLabels, String[] verticalLabels, LabelFormatter labelFormatter) {
		this.graphView = graphView;
		initialize(horizontalLabels, verticalLabels, labelFormatter);
	}

	protected void initialize(String[] horizontalLabels, String[] verticalLabels, LabelFormatter labelFormatter) {
		this.labelFormatter = labelFormatter;
		// A null formatter is replaced with DefaultLabelFormatter so that formatLabel has a
		// fallback after construction.
		if (this.labelFormatter == null) {
			this.labelFormatter = new DefaultLabelFormatter();
		}

		this.horizontalLabels = horizontalLabels;
		this.verticalLabels = verticalLabels;
	}

	public void setHorizontalLabels(String[] horizontalLabels) {
		this.horizontalLabels = horizontalLabels;
		updateGridLabels();
	}

	public void setVerticalLabels(String[] verticalLabels) {
		this.verticalLabels = verticalLabels;
		updateGridLabels();
	}

	public void setLabelFormatter(LabelFormatter f) {
		this.labelFormatter = f;
		updateGridLabels();
	}

	@Override
	public String formatLabel(double value, boolean isValueX) {
		String label = null;
		// Maps the value's position in the viewport to an index by truncation. With labels {a, b,
		// c}, minX 0 and maxX 10, a value of 5 gives 0.5 * 2 = 1, so b. A value of 9.9 still gives
		// 1, and only 10 reaches c. setViewport must have been called before this runs.
		if (isValueX && horizontalLabels != null) {
			double minX = viewport.getMinX(false);
			double maxXsup = viewport.getMaxX(false);
			double range = (value - minX) / (maxXsup - minX);
			int pos = (int)(range * (horizontalLabels.length-1));
			label = horizontalLabels[pos];
		} else if (!isValueX && verticalLabels != null) {
			double minY = viewport.getMinY(false);
			double maxYsup = viewport.getMaxY(false);
			double range = (value - minY) / (maxYsup - minY);
			int pos = (int)(range * (verticalLabels.length-1));
			label = verticalLabels[pos];
		} else {
			label = labelFormatter.formatLabel(value, isValueX);
		}

		return label;
	}

	@Override
	public void setViewport(Viewport viewport) {
		this.viewport = viewport;
		updateGridLabels();
	}

	/**
	 * Keeps the wrapped formatter and the grid renderer in step with the current viewport and
	 * arrays after every change.
	 */
	protected void updateGridLabels() {
		labelFormatter.setViewport(viewport);

		if (verticalLabels != null) {
			// A null array means the axis uses the wrapped formatter. An empty or single-label
			// array throws IllegalStateException.
			if (verticalLabels.length < 2) {
				throw new IllegalStateException("You need at least 2 vertical labels if you use static label formatter.");
			}
			graphView.getGridLabelRenderer().setNumVerticalLabels(verticalLabels.length);
		}

		if (horizontalLabels != null) {
			if (horizontalLabels.length < 2) {
				throw new IllegalStateException("You need at least 2 horizontal labels if you use static label formatter.");
			}
			graphView.getGridLabelRenderer().setNumHorizontalLabels(horizontalLabels.length);
		}
	}

}
