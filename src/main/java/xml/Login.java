/*
 * JAXB binding for the Login root element. Field access binds Js, Page and General, each a
 * LinkedHashMap converted by MapAdapter. XmlWR unmarshals Login.xml files into it and merges the
 * new sections into the old ones before writing the result.
 */
package xml;

import java.util.LinkedHashMap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlRootElement(name = "Login")
@XmlAccessorType(XmlAccessType.FIELD)
public class Login {
	
	@XmlElement(name = "Js")
	@XmlJavaTypeAdapter(value = MapAdapter.class)
	private LinkedHashMap<String,String> js;
	@XmlElement(name = "Page")
	@XmlJavaTypeAdapter(value = MapAdapter.class)
	private LinkedHashMap<String,String> page;
	@XmlElement(name = "General")
	@XmlJavaTypeAdapter(value = MapAdapter.class)
	private LinkedHashMap<String,String> general;
	
	public LinkedHashMap<String, String> getJs() {
		return js;
	}
	public void setJs(LinkedHashMap<String, String> js) {
		this.js = js;
	}
	public LinkedHashMap<String, String> getPage() {
		return page;
	}
	public void setPage(LinkedHashMap<String, String> page) {
		this.page = page;
	}
	public LinkedHashMap<String, String> getGeneral() {
		return general;
	}
	public void setGeneral(LinkedHashMap<String, String> general) {
		this.general = general;
	}
	/**
	 * Map sections print in the usual map form, e.g. Login [js={a=b}, page=null, general={}] when
	 * page was absent from the file.
	 */
	@Override
	public String toString() {
		return "Login [js=" + js + ", page=" + page + ", general=" + general + "]";
	}
	
}
