/*
 * Parses a camera's XML file listing into FileBrowser entries whose file and thumbnail addresses
 * are http URLs built from the camera IP held by a CameraCommand. A file start tag opens an entry,
 * and its name, format, size and time children fill it. The file end tag attaches the thumbnail
 * URL, adds the entry and clears it, so child tags are only valid inside a file element.
 */
package app.dvr.request;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import app.config.CameraCommand;
import com.vallator.ait_wifi_lib.bean.FileBrowser;
import com.vallator.dvr.utils.LogUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class XmlFileListParser implements FileListParser{
	private final  static String TAG = "FileBrowserImpl";
	 CameraCommand deviceConfig;
	public XmlFileListParser(Context context){
		deviceConfig=new CameraCommand(context);
	}
	@Override
	public  ArrayList<FileBrowser> parse(InputStream xml) throws Exception {
		ArrayList<FileBrowser> fileList = new ArrayList<FileBrowser>();
		FileBrowser fileInfo = null;
		XmlPullParser pullParser = Xml.newPullParser();
		pullParser.setInput(xml, "UTF-8");
		 String trueName=null;
		int event = pullParser.getEventType();  
		while (event != XmlPullParser.END_DOCUMENT) {  
			switch (event) {  
			case XmlPullParser.START_DOCUMENT:  
				fileList = new ArrayList<FileBrowser>();  
				break;  
			case XmlPullParser.START_TAG:  
				if (pullParser.getName().equals("file")) {  
					fileInfo = new FileBrowser();  
				}else if (pullParser.getName().equals("name")) {  
					// next() steps onto the element's text; the loop's own next() at the bottom
					// then moves past it.
					event = pullParser.next();
					String[] trueNameArray=pullParser.getText().split("/");
					if(trueNameArray.length>0) {
						fileInfo.setFileName(trueNameArray[trueNameArray.length - 1]);
					}
					trueName=pullParser.getText();
					fileInfo.setFilePath("http://"+deviceConfig.getCameraIp()+pullParser.getText());
				}else if (pullParser.getName().equals("format")) {
					// The size, fps and time attributes are each optional and skipped when empty;
					// a non-numeric fps or time throws out of parse, and the element's text
					// becomes the file type.
					FileBrowser.FileFormat fileFormat=fileInfo.new FileFormat();
					if(!TextUtils.isEmpty(pullParser.getAttributeValue("","size"))) {
						fileFormat.setRatio(pullParser.getAttributeValue("", "size"));
					}
					if(!TextUtils.isEmpty(pullParser.getAttributeValue("","fps"))) {
						fileFormat.setfFps(Integer.parseInt(pullParser.getAttributeValue("", "fps")));
					}
					if(!TextUtils.isEmpty(pullParser.getAttributeValue("","time")))  {
						fileFormat.setfTime(Float.parseFloat(pullParser.getAttributeValue("", "time")));
					}
					fileInfo.setmFileFormat(fileFormat);
					event = pullParser.next();
					fileInfo.setFileType(pullParser.getText());
				} else if (pullParser.getName().equals("size")) {  
					event = pullParser.next();  
					fileInfo.setFileSize(Long.parseLong(pullParser.getText()));
				} else if (pullParser.getName().equals("time")) {  
					event = pullParser.next();  
					fileInfo.setCreateTime(pullParser.getText());
				}
				break;  
			case XmlPullParser.END_TAG: 
				 if (pullParser.getName().equals("file") ) {  
					 String thumbName;
					 if(trueName.indexOf("SD/")<0){
						 thumbName = "http://" + deviceConfig.getCameraIp()+"/thumb"+trueName;
					 }else{
						 thumbName = "http://" + deviceConfig.getCameraIp()+"/thumb"+trueName.substring(trueName.lastIndexOf("SD")+2);
					 }
					 LogUtils.log(TAG, "parse: 缩略图地址---"+thumbName);
					 fileInfo.setThumbPath(thumbName );
					 fileList.add(fileInfo); 
					 fileInfo=null;
				 }  
				 break;  	 
			}  
			event = pullParser.next();  
		}  
		return fileList; 
	}



	@Override
	public String toXml(List<FileBrowser> lists) throws Exception {
		// Always returns null; no XML is produced.
		return null;
	}
}
