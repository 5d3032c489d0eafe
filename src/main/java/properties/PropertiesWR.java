/*
 * Merges per-language .properties files. It walks a new directory tree and an old one, and loads
 * each lang_msg_, lang_data_, lang_validate_ or lang_label_ file into static maps keyed by path.
 * It then pairs every new file with each old file of the same prefix. For each pair, keys found
 * only in the new file are added to the old file's Properties, and the result is written into the
 * new file's folder under the old file's name. Both scans must finish before compareKey runs, and
 * the static maps are never cleared.
 */
package properties;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * 比较新旧lang配置文件，将新文件中新增的key补充到原文件内容中，再写到新目录下
 */
public class PropertiesWR {
	private JFrame frame;
	private JFileChooser fileChooser;

	private String path;
	private String path2;

	private JLabel importText;
	private JLabel importText2;

	private static File file;
	private static File file2;
	
	// 读原来的文件并放到map中
	private static Map<String,Properties> oldMap = new HashMap<String,Properties>();
	
	// 读新的文件并放到map中
	private static Map<String,Properties> newMap = new HashMap<String, Properties>();
	
	private static final String data = "lang_data_";
	private static final String label = "lang_label_";
	private static final String msg = "lang_msg_";
	private static final String validate = "lang_validate_";
	private static final String isProperties = "properties"; //过滤掉不是.properties文件的
	
	/**
	 * 读文件
	 * @param file
	 * @return
	 */
	public static Properties readProperties(File file) {
		// Read failures are only printed, so a missing file yields an empty Properties rather than
		// an exception.
		Properties prop = new OrderedProperties();
		try (FileInputStream fis = new FileInputStream(file)) {
			prop.load(fis);
		} catch (FileNotFoundException e) {
			  System.out.println("文件不存在！");
			  e.printStackTrace();
		} catch (IOException e) {
			  System.out.println("读文件过程出现异常！");
			  e.printStackTrace();
		}
		return prop;
	}
	
	/**
	 * 写文件
	 * @param pts 新文件的Properties
	 * @param ptsold 原文件的Properties
	 * @param file
	 */
	@SuppressWarnings("rawtypes")
	public static void writeProperties(Properties pts,Properties ptsold, File file) {
		OutputStream fos = null;
		try {
			// Opening the stream truncates the target at once. The merge below then changes ptsold
			// itself, which is the same object held in oldMap, so a later pair that uses this old
			// file already sees the keys added here.
			fos = new FileOutputStream(file);
			Set s =pts.entrySet();
			Iterator it=s.iterator();
			// i counts the added keys in this call, starting at 1, and each added key is printed
			// with it, e.g. 1title then 2footer.
			int i =1;
			while(it.hasNext()){
				Map.Entry entry=(Map.Entry)it.next();
				if(!ptsold.containsKey(entry.getKey().toString())){//如果不包含当前key
					
					System.out.println((i++)+entry.getKey().toString());
					ptsold.setProperty(entry.getKey().toString(), entry.getValue().toString());
				}
			}
			// Only ptsold is stored, so the output holds every old entry, with the old value kept
			// for each shared key, plus the keys that only the new file has.
			ptsold.store(fos, "");
		} catch (FileNotFoundException e) {
			  System.out.println("文件不存在！");
			  e.printStackTrace();
		} catch (IOException e) {
			  System.out.println("写文件过程出现异常！");
			  e.printStackTrace();
		} finally { // 关闭输出流
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
			  e.printStackTrace();
			}
		}
	}
	
	/**
	 * 读取新旧目录下的所有lang文件放入map中，并进行比较
	 * 
	 * @param file
	 *            新目录
	 * @param fileOld
	 *            原目录
	 */
	public static void getAllFileIntoMap(File file,File fileOld) {
		showAllFiles(file, false);
		showAllFiles(fileOld, true);
		compareKey();
	}
	
	public static void showAllFiles(File dir, boolean isOld) {
		File[] fs = dir.listFiles();
		// dir must be an existing directory, since listFiles returns null for anything else.
		for (int i = 0; i < fs.length; i++) {
			try {
				String path = fs[i].getAbsolutePath();
				if (fs[i].isDirectory()) {
					showAllFiles(fs[i], isOld);
				} 
				// Both filters are substring tests on the whole absolute path, so a match in a
				// parent folder name counts too, e.g. a file /properties/lang_msg_zh.txt passes.
				if (path.contains(isProperties)) {//定义下过滤条件
					if (path.contains(msg) || path.contains(data) || path.contains(validate) || path.contains(label)) {
						if(isOld){//如果属于原文件，则存放到oldMap中，否则存放到newMap中
							oldMap.put(path, readProperties(fs[i]));
						}else{
							newMap.put(path, readProperties(fs[i]));
						}
					}
				}
			} catch (Exception e) {
				// An error on one entry is printed and the loop goes on with the next entry.
				e.printStackTrace();
			}
		}
	}
	
	public static void compareKey() {
		Set news=newMap.entrySet();
		Iterator itnew=news.iterator();
		while(itnew.hasNext()){
			Map.Entry entry=(Map.Entry)itnew.next();//获取Map.Entry对象
			String path = entry.getKey().toString();//file的path
			
			Set olds=oldMap.entrySet();
			Iterator itold=olds.iterator();
			while(itold.hasNext()){
				Map.Entry entryold=(Map.Entry)itold.next();//获取Map.Entry对象
				String pathold = entryold.getKey().toString();//file的path
				//如果属于同一类型的文件（且oldPath不是en的）【lang_msg【lang_data【lang_validate【lang_label】】】】，则保存在该文件
				if(((path.contains(msg) && pathold.contains(msg)) || (path.contains(data) && pathold.contains(data)) 
						|| (path.contains(validate) && pathold.contains(validate)) || (path.contains(label) && pathold.contains(label)) )
						&& !pathold.contains(msg+"en") && !pathold.contains(data+"en") && !pathold.contains(validate+"en") && !pathold.contains(label+"en")){
					// Paths are split at File.separator. For example, new
					// "/n/lang_msg_zh.properties" with old "/o/lang_msg_fr.properties" writes
					// "/n/lang_msg_fr.properties". An old file with "en" right after its prefix
					// is never a target.
					String fileName = path.substring(0, path.lastIndexOf(File.separator));
					// Each new file is checked against every old file, so one new lang_msg_ file
					// is merged into every old lang_msg_ file that is not en. The visiting order
					// of both HashMap loops is unspecified.
					String newPath = fileName+pathold.substring(pathold.lastIndexOf(File.separator));
					
					// Several new files of one type in one folder all write the same target. The
					// last write wins, but because the old Properties keeps keys added by earlier
					// writes, the final file holds the union of their new-only keys.
					writeProperties((Properties)entry.getValue(), (Properties)entryold.getValue(),new File(newPath));
				}
			}
		}
	}
	
	public static void main(String[] args) {
		// args[0] is the new tree and args[1] the old one, so both arguments are required.
		file = new File(args[0]);
		file2 = new File(args[1]);
		getAllFileIntoMap(file, file2);
	}
}
