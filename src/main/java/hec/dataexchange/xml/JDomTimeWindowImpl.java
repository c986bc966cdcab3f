/*
 * Keeps a time window as "starttime" and "endtime" child text elements under one JDom element,
 * which is "timewindow" by default. The long and Date setters write ISO 8601 text, and the
 * matching getters parse it back. Those getters throw IllegalTimeException when the element is
 * missing. The string accessors read and write the raw text with no parsing.
 */
package hec.dataexchange.xml;

import hec.dataexchange.services.data.TimeWindow;
import hec.dataexchange.services.exception.DataExchangeXmlException;
import hec.dataexchange.services.exception.IllegalTimeException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jdom.Element;

public class JDomTimeWindowImpl extends JDomAccessor implements TimeWindow {

	public JDomTimeWindowImpl(Element element) {
		super(element);
	}

	public JDomTimeWindowImpl(){
		this(new Element("timewindow"));
	}

	/**
	 * Round-trips the source through XML, so this window gets its own element tree instead of
	 * sharing the source's element.
	 */
	public JDomTimeWindowImpl(TimeWindow timeWindow) throws DataExchangeXmlException {
		this( JDomAccessor.buildElement(timeWindow.toXmlString()));
	}
	
	@Override
	public void ensureValidity(){
		//Place the start time elements first, followed by the end time elements.
		Element element = getElement();
		// The lists are copied because setChildOrder detaches and re-adds children, which would
		// change a live child list while it is being walked.
		List startTimeChildren = new ArrayList(element.getChildren("starttime"));
		List endTimeChildren = new ArrayList(element.getChildren("endtime"));
		// With element-only content [name, endtime, starttime], the first pass gives [starttime,
		// name, endtime] and the second gives [starttime, endtime, name].
		int parentIndex = 0;
		parentIndex = setChildOrder(element,parentIndex,startTimeChildren);
		parentIndex = setChildOrder(element,parentIndex,endTimeChildren);
	}
	
	public long getEndTime() throws IllegalTimeException {
		String timeText = getChildElementText("endtime");
		// Missing text reaches convertToTime as null, and convertToTime throws.
		long time = convertToTime(timeText);
		return time;
	}

	public long getStartTime() throws IllegalTimeException {
		String timeText = getChildElementText("starttime");
		long time = convertToTime(timeText);
		return time;
	}

	public void setEndTime(long time) {
		// convertToText ignores the timezone argument.
		String timeText = convertToText(time, JDomAccessor.utcTimezone);
		setChildElementText("endtime", timeText);
	}

	public void setStartTime(long time) {
		String timeText = convertToText(time, JDomAccessor.utcTimezone);
		setChildElementText("starttime", timeText);
	}
	
	public void clearTimes(){
		Element element = getElement();
		// removeChild drops only the first matching child.
		element.removeChild("starttime");
		element.removeChild("endtime");
	}
	
	public boolean isValid(){
		String startTimeText = getChildElementText("starttime");
		String endTimeText = getChildElementText("endtime");
		
		if(startTimeText == null || endTimeText == null) return false;
		// The text is already trimmed, so whitespace-only text fails here too.
		if(startTimeText.length() < 1 || endTimeText.length() < 1) return false;
		
		try {
			this.convertToTime(startTimeText);
		} catch (IllegalTimeException e) {
			return false;
		}
		try {
			this.convertToTime(endTimeText);
		} catch (IllegalTimeException e) {
			return false;
		}
		return true;
	}

	public Date getStartDate() throws IllegalTimeException {
		long startTime = getStartTime();
		return new Date(startTime);
	}

	public void setStartDate(Date time) {
		// Removing the element makes getStartTime throw rather than return an old time.
		if(time == null){
			Element element = getElement();
			element.removeChild("starttime");
		}else{
			setStartTime(time.getTime());
		}
	}

	public Date getEndDate() throws IllegalTimeException {
		long endTime = getEndTime();
		return new Date(endTime);
	}

	public void setEndDate(Date time) {
		if(time == null){
			Element element = getElement();
			element.removeChild("endtime");
		}else{
			setEndTime(time.getTime());
		}
	}

	/**
	 * The text is stored unparsed; isValid or getStartTime will reject it later if it is not a
	 * valid time.
	 */
	public void setStart(String time) {
		setChildElementText("starttime", time);
	}

	public String getStart() {
			String timeText = getChildElementText("starttime");
			return timeText;
	}

	public void setEnd(String time) {
		setChildElementText("endtime", time);
	}

	public String getEnd() {
		String timeText = getChildElementText("endtime");
		return timeText;
	}
}
