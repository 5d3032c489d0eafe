/*
 * Merges localized XML files of six known names. It walks a new tree and an old tree, unmarshals
 * each Common, Config, Download, Login, Playback or Preview file into its JAXB class, and keeps
 * the results in static maps keyed by path. compareKey pairs each new file with every old file of
 * the same name. conpareValue then merges the Js, Page and General maps so that old entries stay
 * and new-only keys are appended, and object2Xml writes the result under the new tree in the old
 * file's folder. Both scans must finish before compareKey runs.
 */
package xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.PropertyException;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * 读写XML
 */
public class XmlWR {

	// 读原来的文件并放到map中
	private static Map<String, Object> oldMap = new HashMap<String, Object>();

	// 读新的文件并放到map中
	private static Map<String, Object> newMap = new HashMap<String, Object>();

	/**
	 * These names are matched as substrings of the absolute path, so the else-if order below
	 * decides the class when a path contains more than one of them.
	 */
	private static final String Common = "Common.xml";
	private static final String Config = "Config.xml";
	private static final String Download = "Download.xml";
	private static final String Login = "Login.xml";
	private static final String Playback = "Playback.xml";
	private static final String Preview = "Preview.xml";

	/**
	 * 获得指定目录下的所有xml文件，解析后放入map中
	 * 
	 * @param dir
	 *            目录
	 * @param isOld
	 *            是否为原文件
	 */
	public static void showAllFiles(File dir, boolean isOld) {
		// dir must be an existing directory, since listFiles returns null for anything else.
		File[] fs = dir.listFiles();
		for (int i = 0; i < fs.length; i++) {
			try {
				String path = fs[i].getAbsolutePath();
				if (fs[i].isDirectory()) {
					showAllFiles(fs[i], isOld);
				}

				if (path.contains(Common)) {
					if (isOld) { // 如果属于原文件，则存放到oldMap中，否则存放到newMap中
						oldMap.put(path, Xml2Object(path, Common.class));
					} else {
						newMap.put(path, Xml2Object(path, Common.class));
					}
				} else if (path.contains(Config)) {
					if (isOld) {// 如果属于原文件，则存放到oldMap中，否则存放到newMap中
						oldMap.put(path, Xml2Object(path, Config.class));
					} else {
						newMap.put(path, Xml2Object(path, Config.class));
					}
				} else if (path.contains(Download)) {
					if (isOld) {// 如果属于原文件，则存放到oldMap中，否则存放到newMap中
						oldMap.put(path, Xml2Object(path, Download.class));
					} else {
						newMap.put(path, Xml2Object(path, Download.class));
					}
				} else if (path.contains(Login)) {
					if (isOld) {// 如果属于原文件，则存放到oldMap中，否则存放到newMap中
						oldMap.put(path, Xml2Object(path, Login.class));
					} else {
						newMap.put(path, Xml2Object(path, Login.class));
					}
				} else if (path.contains(Playback)) {
					if (isOld) {// 如果属于原文件，则存放到oldMap中，否则存放到newMap中
						oldMap.put(path, Xml2Object(path, Playback.class));
					} else {
						newMap.put(path, Xml2Object(path, Playback.class));
					}
				} else if (path.contains(Preview)) {
					if (isOld) {// 如果属于原文件，则存放到oldMap中，否则存放到newMap中
						oldMap.put(path, Xml2Object(path, Preview.class));
					} else {
						newMap.put(path, Xml2Object(path, Preview.class));
					}
				}
			} catch (Exception e) {
				// A failure on one entry is printed and the scan continues. A file that fails to
				// parse is still stored with a null value, because Xml2Object returns null instead
				// of throwing.
				e.printStackTrace();
			}
		}
	}

	/**
	 * Builds a fresh JAXBContext for cls on every call and returns null if opening, reading or
	 * unmarshalling fails, so callers must handle null.
	 */
	public static Object Xml2Object(String path, Class cls) {
		Object result = null;
		try (FileInputStream fis = new FileInputStream(path)) {
			// Uses JAXBContext to create the Unmarshaller.
			JAXBContext jaxbContext = JAXBContext.newInstance(cls);
			Unmarshaller um = jaxbContext.createUnmarshaller();
			// 不解析DTD和外部实体
			XMLInputFactory xif = XMLInputFactory.newFactory();
			// With external entities and DTDs turned off on the StAX reader, the unmarshaller
			// never resolves references declared inside the file.
			xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
			xif.setProperty(XMLInputFactory.SUPPORT_DTD, false);
			XMLStreamReader xsr = xif.createXMLStreamReader(fis);
			// Gets the xml data.
			result = um
					.unmarshal(xsr);
			// The reader is closed here because try-with-resources only closes the
			// FileInputStream.
			xsr.close();
		} catch (JAXBException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XMLStreamException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static void getAllFileIntoMap(File file, File fileOld) {
		showAllFiles(file, false);
		showAllFiles(fileOld, true);
		compareKey();
	}

	public static void compareKey() {
		Set news = newMap.entrySet();
		Iterator itnew = news.iterator();
		while (itnew.hasNext()) {
			Map.Entry entry = (Map.Entry) itnew.next();// 获取Map.Entry对象
			String path = entry.getKey().toString();// file的path

			Set olds = oldMap.entrySet();
			Iterator itold = olds.iterator();
			while (itold.hasNext()) {
				Map.Entry entryold = (Map.Entry) itold.next();// 获取Map.Entry对象
				String pathold = entryold.getKey().toString();// file的path
				// 如果是同名文件，则合并后写到新目录下与原文件同名的子目录中
				if (pathold
						.contains(path.substring(path.lastIndexOf(File.separator)))) {
					// The match uses the separator plus the file name, e.g. "/Login.xml", so the
					// old "/o/fr/Login.xml" matches but "/o/fr/MyLogin.xml" does not. p is the new
					// file's folder, and cutting one more level from it gives the root used for
					// the output.
					String p = path.substring(0, path.lastIndexOf(File.separator));
					String oldNames = pathold.substring(0,
							pathold.lastIndexOf(File.separator));
					// For example, new "/w/xml/zh/Login.xml" and old "/w/xmlold/fr/Login.xml"
					// give "/w/xml/fr/Login.xml": the new tree's root plus the old file's folder
					// and name. New files must sit at least two folders deep.
					conpareValue(entry.getValue(), entryold.getValue(),
							p.substring(0, p.lastIndexOf(File.separator))
									+ pathold.substring(oldNames
											.lastIndexOf(File.separator)));
				}
			}
		}
	}
	
	/**
	 * oldObj must be the same class as obj, or the cast fails. A null obj or oldObj writes nothing.
	 */
	public static void conpareValue(Object obj, Object oldObj, String path) {
		// For the six xml classes exactly one branch runs, because each qualified name, e.g.
		// xml.Login, contains only its own word.
		if (obj != null && oldObj != null) {
			if (obj.getClass().getName().contains("Common")) {
				Common common = (Common) obj;
				Common commonOld = (Common) oldObj;
				Common result = new Common();
				
				// compareMap returns the old object's own map with the new keys added, so the
				// result shares its maps with, and changes, the object stored in oldMap.
				result.setGeneral(compareMap(common.getGeneral(),commonOld.getGeneral()));
				result.setJs(compareMap(common.getJs(),commonOld.getJs()));
				result.setPage(compareMap(common.getPage(),commonOld.getPage()));
				
				// The result is written whether or not any key was added, so every matched pair
				// rewrites its target.
				object2Xml(path, result, Common.class);
			}
			if (obj.getClass().getName().contains("Login")) {
				Login login = (Login) obj;
				Login loginOld = (Login) oldObj;
				Login result = new Login();

				result.setGeneral(compareMap(login.getGeneral(),loginOld.getGeneral()));
				result.setJs(compareMap(login.getJs(),loginOld.getJs()));
				result.setPage(compareMap(login.getPage(),loginOld.getPage()));

				object2Xml(path, result, Login.class);
			}
			if (obj.getClass().getName().contains("Config")) {
				Config config = (Config) obj;
				Config configOld = (Config) oldObj;
				Config result = new Config();
				
				result.setGeneral(compareMap(config.getGeneral(),configOld.getGeneral()));
				result.setJs(compareMap(config.getJs(),configOld.getJs()));
				result.setPage(compareMap(config.getPage(),configOld.getPage()));

				object2Xml(path, result, Config.class);
			}
			if (obj.getClass().getName().contains("Download")) {
				Download download = (Download) obj;
				Download downloadOld = (Download) oldObj;
				Download result = new Download();
				
				result.setGeneral(compareMap(download.getGeneral(),downloadOld.getGeneral()));
				result.setJs(compareMap(download.getJs(),downloadOld.getJs()));
				result.setPage(compareMap(download.getPage(),downloadOld.getPage()));
				
				object2Xml(path, result, Download.class);
			}
			if (obj.getClass().getName().contains("Playback")) {
				Playback playback = (Playback) obj;
				Playback playbackOld = (Playback) oldObj;
				Playback result = new Playback();
				
				result.setGeneral(compareMap(playback.getGeneral(),playbackOld.getGeneral()));
				result.setJs(compareMap(playback.getJs(),playbackOld.getJs()));
				result.setPage(compareMap(playback.getPage(),playbackOld.getPage()));
				
				object2Xml(path, result, Playback.class);
			}
			if (obj.getClass().getName().contains("Preview")) {
				Preview preview = (Preview) obj;
				Preview previewOld = (Preview) oldObj;
				Preview result = new Preview();
				
				result.setGeneral(compareMap(preview.getGeneral(),previewOld.getGeneral()));
				result.setJs(compareMap(preview.getJs(),previewOld.getJs()));
				result.setPage(compareMap(preview.getPage(),previewOld.getPage()));
				
				object2Xml(path, result, Preview.class);
			}
		}
	}
	
	/**
	 * A null on either side becomes an empty map, so a section missing from both files yields an
	 * empty map rather than null.
	 */
	public static LinkedHashMap<String, String> compareMap(LinkedHashMap<String, String> map, LinkedHashMap<String, String> mapOld){
		if(map==null) {
			map = new LinkedHashMap<String, String>();
		}
		if(mapOld==null) {
			mapOld = new LinkedHashMap<String, String>();
		}
		Set news = map.entrySet();
		Iterator itnew = news.iterator();
		while (itnew.hasNext()) {
			Map.Entry entry = (Map.Entry) itnew.next();
			String key = entry.getKey().toString();
			// Old keys keep their old values, and each new-only key is appended at the end of
			// mapOld's insertion order, e.g. old {a=1, b=2} with new {b=9, c=3} gives {a=1, b=2,
			// c=3}.
			if (!mapOld.containsKey(key)) {
				mapOld.put(key, entry.getValue().toString());
			}
		}
		return mapOld;
	}
	
	public static void main(String[] args) {
		// Relative paths resolve against the working directory: xml is the new tree and xmlold the
		// old one. getAbsolutePath in the scan then makes the map keys absolute.
		File file = new File("xml");
		File file2 = new File("xmlold");
		getAllFileIntoMap(file, file2);
	}

	// 将object转为xml
	public static void object2Xml(String path, Object obj, Class cls) {
		File file = new File(path);
		// The parent folder is cut at the last separator, so path must contain one, and missing
		// folders are created before the file.
		File fileFold = new File(path.substring(0, path.lastIndexOf(File.separator)));
		if (!fileFold.exists() && !fileFold.isDirectory()) {
			fileFold.mkdirs();
		}
		if (!file.exists()) {
			try {
				// An empty file is created if none exists, and marshal then writes the whole
				// content into it.
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		JAXBContext jaxbContext;
		try {
			jaxbContext = JAXBContext.newInstance(cls);
			Marshaller jaxbMarshaller = jaxbContext.createMarshaller();
			// Formatted output makes the marshaller add line breaks and indentation between
			// elements.
			jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);

			jaxbMarshaller.marshal(obj, file);
		} catch (PropertyException e) {
			// JAXB errors are only printed and not rethrown, so callers cannot tell that a write
			// failed.
			e.printStackTrace();
		} catch (JAXBException e) {
			e.printStackTrace();
		}
	}

}
