/*
 * Contract for parsing a file listing stream into FileBrowser entries and for writing such a list
 * as XML text.
 */
package app.dvr.request;

import com.vallator.ait_wifi_lib.bean.FileBrowser;

import java.io.InputStream;
import java.util.List;

public interface FileListParser {
	public List<FileBrowser> parse(InputStream is) throws Exception;
	
	public String toXml(List<FileBrowser> files) throws Exception;
}
