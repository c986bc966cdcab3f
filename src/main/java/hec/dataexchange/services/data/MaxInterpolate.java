package hec.dataexchange.services.data;

/**
 * The longest gap that an exchange interpolates over, in minutes or in intervals.
 */
public interface MaxInterpolate {
	/**
	 * The constant names are lowercase, so valueOf takes only lowercase text.
	 */
	enum InterpolateType {
		minutes, intervals
	}

	Integer getValue();

	InterpolateType getType();
}
