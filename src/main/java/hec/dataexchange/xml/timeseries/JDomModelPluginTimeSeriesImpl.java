package hec.dataexchange.xml.timeseries;

import hec.dataexchange.services.data.ModelPluginTimeSeries;
import hec.dataexchange.services.exception.DataExchangeXmlException;
import hec.dataexchange.xml.AbstractMappedData;
import hec.dataexchange.xml.JDomAccessor;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jdom.Element;

/**
 * @see ModelPluginTimeSeries
 */
public class JDomModelPluginTimeSeriesImpl extends AbstractMappedData
							implements ModelPluginTimeSeries
{
	public JDomModelPluginTimeSeriesImpl()
	{
		this(new Element("model-plugin-timeseries"));
	}

	public JDomModelPluginTimeSeriesImpl(Element element)
	{
		super(element);
	}

	public JDomModelPluginTimeSeriesImpl(ModelPluginTimeSeries modelPluginTimeSeries)
																	  throws DataExchangeXmlException
	{
		this(JDomAccessor.buildElement(modelPluginTimeSeries.toXmlString()));
	}
	
	@Override
	public String getDescription()
	{
		return null;
	}
	
	@Override
	public void setDescription(String description)
	{
		;
	}

	@Override
	public void setName(String name)
	{
		;
	}
	
	@Override
	public String getName()
	{
		return null;
	}

	@Override
	public String getId()
	{
		return null;
	}

	@Override
	public void setId(String id)
	{
		;
	}

	public String getOfficeId()
	{
		return null;
	}

	public void setOfficeId(String officeId)
	{
		;
	}

	@Override
	public boolean isValid()
	{
		if ((getRunId() == null) || (getRunId().isEmpty()))
		{
			return false;
		}

		if ((getModelPluginId() == null) || (getModelPluginId().isEmpty()))
		{
			return false;
		}

		if ((getModelAlternativeId() == null) || (getModelAlternativeId().isEmpty()))
		{
			return false;
		}

		if ((getLocationId() == null) || (getLocationId().isEmpty()))
		{
			return false;
		}

		if ((getParameterId() == null) || (getParameterId().isEmpty()))
		{
			return false;
		}

		return true;
	}

	public String getUnits()
	{
		return null;
	}

	@Override
	public String getDataId()
	{
		if (! isValid())
		{
			return getPathname();
		}
		
		StringBuilder sb = new StringBuilder();
		sb.append(getRunId()).append(", ");
		sb.append(getModelPluginId()).append(", ");
		sb.append(getModelAlternativeId()).append(", ");
		sb.append(getLocationId()).append(", ");
		sb.append(getParameterId());
			
		return sb.toString();
	}

	public void setDataId(String dataId)
	{
		// "run, plugin, alternative, location, parameter"; anything else is stored as the record pathname
		Pattern p = Pattern.compile("(.*)\\, (.*)\\, (.*)\\, (.*)\\, (.*)");
	    Matcher m = p.matcher(dataId);
	    if (m.matches())
	   	{
	    	String forecastRunId = m.group(1);
		    String modelPluginId = m.group(2);
		    String modelAlternativeId = m.group(3);
		    String locationId = m.group(4);
		    String parameterId = m.group(5);
		    
		    setRunId(forecastRunId);
		    setModelPluginId(modelPluginId);
		    setModelAlternativeId(modelAlternativeId);
		    setLocationId(locationId);
		    setParameterId(parameterId);
	    }
	    else
	    {
	    	setPathname(dataId);
	    }
	}

	public String getRunId()
	{
		Element element = getElement();
		
		String attributeValue = element.getAttributeValue("run-id");
		
		return attributeValue;
	}

	public void setRunId(String runId)
	{
		if (runId != null)
		{
			//set id attribute
			Element element = getElement();
			
			element.setAttribute("run-id", runId);
		}
	}

	public String getModelPluginId()
	{
		Element element = getElement();
		
		String modelpluginid = element.getAttributeValue("model-plugin-id");
		
		return modelpluginid;
	}

	public void setModelPluginId(String modelpluginid)
	{
		if (modelpluginid != null)
		{
			//set id attribute
			Element element = getElement();
			
			element.setAttribute("model-plugin-id", modelpluginid);
		}
	}

	public String getModelAlternativeId()
	{
		Element element = getElement();
		
		String modelalternativeid = element.getAttributeValue("model-alternative-id");
		
		return modelalternativeid;
	}

	public void setModelAlternativeId(String modelalternativeid)
	{
		if (modelalternativeid != null)
		{
			//set id attribute
			Element element = getElement();
			
			element.setAttribute("model-alternative-id", modelalternativeid);
		}
	}

	public String getLocationId()
	{
		Element element = getElement();
		
		String locationid = element.getAttributeValue("location-id");
		
		return locationid;
	}

	public void setLocationId(String locationid)
	{
		if (locationid != null)
		{
			//set id attribute
			Element element = getElement();
			
			element.setAttribute("location-id", locationid);
		}
	}

	public String getParameterId()
	{
		Element element = getElement();
		
		String parameterid = element.getAttributeValue("parameter-id");
		
		return parameterid;
	}

	public void setParameterId(String parameterid)
	{
		if (parameterid != null)
		{
			//set id attribute
			Element element = getElement();
			
			element.setAttribute("parameter-id", parameterid);
		}
	}
	
	public String getPathname()
	{
		String strRecord = getElement().getChildText("record");
		return strRecord;
	}

	public void setPathname(String pathname)
	{
		Element child = getElement().getChild("record");
		if (child == null)
		{
			child = new Element("record");
			getElement().addContent(child);
		}
		
		child.setText(pathname);
	}

	public int getDatalocactionCount()
	{
		List children = getElement().getChildren("location");
		return children.size();
	}

	public void getDataLocations(List<String> modelPluginIdList, List<String> modelAlternativeIdList, List<String> locationIdList, List<String> parameterIdList)
	{
		List<Element> children = getElement().getChildren("location");
		List<String> elementTextList = new ArrayList<>();
		
		for (Element element : children)
		{
			// key built from all four ids, used to skip duplicate locations
			StringBuilder sb = new StringBuilder();
			sb.append(element.getAttributeValue("model-plugin-id"));
			sb.append("\u0001");
			sb.append(element.getAttributeValue("model-alternative-id")).append("\u0001");
			sb.append(element.getAttributeValue("location-id")).append("\u0001");
			sb.append(element.getAttributeValue("parameter-id"));
			
			String text = sb.toString();
			
			boolean contains = elementTextList.contains(text);
			if (contains)
			{
				continue;
			}
			
			elementTextList.add(text);
			
			modelPluginIdList.add(element.getAttributeValue("model-plugin-id"));
			modelAlternativeIdList.add(element.getAttributeValue("model-alternative-id"));
			locationIdList.add(element.getAttributeValue("location-id"));
			parameterIdList.add(element.getAttributeValue("parameter-id"));
		}
	}

	public void setDataLocations(String[] modelPluginIdList, String[] modelAlternativeIdList, String[] locationIdList, String[] parameterIdList)
	{
		getElement().removeChildren("location");
		getElement().removeAttribute("run-id");
		getElement().removeAttribute("model-alternative-id");
		getElement().removeAttribute("location-id");
		getElement().removeAttribute("model-plugin-id");
		getElement().removeAttribute("parameter-id");
		
		for (int i=0; i<modelPluginIdList.length; i++)
		{
			Element e = new Element("location");
			e.setAttribute("model-plugin-id", modelPluginIdList[i]);
			e.setAttribute("model-alternative-id", modelAlternativeIdList[i]);
			e.setAttribute("location-id", locationIdList[i]);
			e.setAttribute("parameter-id", parameterIdList[i]);
			
			getElement().addContent(e);
		}
	}
}
