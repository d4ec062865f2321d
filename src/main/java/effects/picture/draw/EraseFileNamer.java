package effects.picture.draw;

import android.annotation.SuppressLint;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Builds time-stamped PNG file names in the pictures "erase" directory.
 */
public class EraseFileNamer 
{

	/**
	 * Gets the erase directory path name, creating the directory in the
	 * process if necessary.
	 * 
	 * @return The erase directory possibly creating it in the process.
	 */
	private String getEraseDirectory() 
	{
		
		String picturesDir = getPicturesDirectory();
						
		// mkdir creates one level only, so the pictures directory must exist first.
		File f = new File(picturesDir  + "/erase");
		
		if (!f.exists()) 
		{
			f.mkdir();
		}
		
		return f.toString();
	}

	/**
	 * Gets the pictures directory path name, creating the directory in the
	 * process if necessary.
	 * 
	 * @return The pictures directory possibly creating it in the process.
	 */
	private String getPicturesDirectory() 
	{
		
		File f = Environment.getExternalStoragePublicDirectory(
			Environment.DIRECTORY_PICTURES);		
		
		if (!f.exists()) 
		{
			f.mkdir();
		}
		
		return f.toString();
	}

	/**
	 * @return A file name generated using the current date and time.
	 */
	private String getPngFileName() 
	{
		return this.createFileName() + ".png";
	}

	/**
	 * Creates a new file name.
	 * 
	 * @return A new file name.
	 */	
	@SuppressLint("SimpleDateFormat")
	public String createFileName() 
	{		
		
		// Millisecond precision, so names only clash when made within the same millisecond.
		String timeStamp = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss-SSS").format(new Date());
		
		return "erases_" + timeStamp;
	}

	/**
	 * @return A new PNG file in the erase directory.
	 */
	public File getOutputFile() 
	{		
		String fileName = getPngFileName();
		
		return new File(getEraseDirectory() + File.separator + fileName);		
	}
}
