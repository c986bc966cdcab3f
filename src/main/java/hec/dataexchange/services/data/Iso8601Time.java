package hec.dataexchange.services.data;

import hec.dataexchange.services.exception.IllegalTimeException;

import java.time.DateTimeException;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoField;
import java.time.temporal.TemporalAccessor;

/**
 * Converts between ISO 8601 date-times and milliseconds since January 1, 1970 UTC.
 */
public final class Iso8601Time {
	private Iso8601Time() {
	}

	/**
	 * Reads an ISO 8601 date-time; one without an offset is taken as UTC.
	 * @throws IllegalTimeException if the text is not an ISO 8601 date-time.
	 */
	public static long parseTimeString(String text) throws IllegalTimeException {
		try {
			// The text is trimmed first, so blanks around it are allowed. A null text throws
			// NullPointerException, which is not caught here.
			TemporalAccessor parsed = DateTimeFormatter.ISO_DATE_TIME.parse(text.trim());
			// An offset is applied, so 10:00-06:00 is 16:00 UTC. A date with no time fails.
			ZoneOffset offset = parsed.isSupported(ChronoField.OFFSET_SECONDS)
					? ZoneOffset.from(parsed) : ZoneOffset.UTC;
			return LocalDateTime.from(parsed).toInstant(offset).toEpochMilli();
		} catch (DateTimeException e) {
			throw new IllegalTimeException("Not an ISO 8601 time: " + text);
		}
	}

	/**
	 * Writes the time in UTC, for example 2026-12-12T16:00:00Z.
	 */
	public static String toString(long time) {
		// Milliseconds print only when not zero: 1500 ms ends in :01.500Z.
		return Instant.ofEpochMilli(time).toString();
	}
}
