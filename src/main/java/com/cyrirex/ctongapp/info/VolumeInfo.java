/*
 * A Serializable holder for a volume range with double bounds; only the two bounds have getters,
 * and ID has none.
 */
package com.cyrirex.ctongapp.info;

import java.io.Serializable;

/**
 * 体积区间 (MinValue 为 0: ≤MaxValue; MaxValue 为 9999: >MinValue)
 */
public class VolumeInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	String ID;
	double MinValue, MaxValue;

	public double getMinValue() {
		return MinValue;
	}

	public double getMaxValue() {
		return MaxValue;
	}
}
