/*
 * Holds a maximum interpolation value and its type in two plain mutable fields. Both are null
 * until set, and nothing checks that the value suits the type.
 */
package hec.dataexchange.services.data;

/**
 * A value and its type of interpolation.
 */
public class MaxInterpolateImpl implements MaxInterpolate {
	private Integer value;
	private InterpolateType type;

	@Override
	public Integer getValue() {
		return value;
	}

	public void setValue(Integer value) {
		this.value = value;
	}

	@Override
	public InterpolateType getType() {
		return type;
	}

	public void setType(InterpolateType type) {
		this.type = type;
	}
}
