/*
 * Reports facts about the running Android device: SDK level and release string, a label per SDK
 * level, free and total bytes on the data partition, the external storage directory behind a
 * permission check, a match against DeviceModel constants, and an emulator check. Every string it
 * compares against comes from DEVICE_STRINGS, built once at class load by passing each literal
 * through stringToChars and then decodeChars. Methods read the table by fixed index, and all
 * members are static.
 */
package fr.pcsoft.wdjava.core.support;

import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import fr.pcsoft.wdjava.core.application.ApplicationConfig;
import fr.pcsoft.wdjava.core.application.ApplicationConstants;
import fr.pcsoft.wdjava.core.application.PermissionException;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.platform.ApiLevel;
import fr.pcsoft.wdjava.file.ResourceException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public final class DeviceInfo
{
	/**
	 * Entries are read by position across the class: getAndroidCodename uses 1 to 11,
	 * matchesDevice 12 to 19, isClassPresent 20, and isEmulator 29 to 34. Inserting or reordering
	 * entries shifts every one of these lookups.
	 */
	private final static String[] DEVICE_STRINGS = {
		decodeChars(stringToChars("")),
		decodeChars(stringToChars("")),
		decodeChars(stringToChars("")),
		decodeChars(stringToChars("")),
		decodeChars(stringToChars("")),
		decodeChars(stringToChars("")),
		decodeChars(stringToChars("")),
		decodeChars(stringToChars("")),
		decodeChars(stringToChars("")),
		decodeChars(stringToChars("")),
		decodeChars(stringToChars("")),
		decodeChars(stringToChars("")),
		decodeChars(stringToChars("")),
		decodeChars(stringToChars("")),
		decodeChars(stringToChars("")),
		decodeChars(stringToChars("")),
		decodeChars(stringToChars("")),
		decodeChars(stringToChars("")),
		decodeChars(stringToChars("")),
		decodeChars(stringToChars("")),
		decodeChars(stringToChars("")),
		decodeChars(stringToChars("")),
		decodeChars(stringToChars("")),
		decodeChars(stringToChars("")),
		decodeChars(stringToChars("")),
		decodeChars(stringToChars("")),
		decodeChars(stringToChars("")),
		decodeChars(stringToChars("")),
		decodeChars(stringToChars("")),
		decodeChars(stringToChars("")),
		decodeChars(stringToChars("")),
		decodeChars(stringToChars("")),
		decodeChars(stringToChars("")),
		decodeChars(stringToChars("")),
		decodeChars(stringToChars("")),
		decodeChars(stringToChars("")),
		decodeChars(stringToChars("")),
		decodeChars(stringToChars("")),
		decodeChars(stringToChars(""))
	};

	/**
	 * Décode une chaîne masquée par XOR.
	 * @param p_chars
	 */
	private static String decodeChars(char[] p_chars) {
		int i = 0;
		char c;
		final int l_iLen = p_chars.length;

		while (l_iLen > i) {
			c = p_chars[i];
			// The key repeats every five characters and is picked by index mod 5; the array is
			// overwritten in place.
			p_chars[i] = (char) (c ^ (i % 5 == 0 ? 3 : (i % 5 == 1 ? 34 : (i % 5 == 2 ? 22 : (i % 5 == 3 ? 123 : 95)))));
			++i;
		}

		// Interning makes equal decoded strings share one instance.
		return new String(p_chars).intern();
	}

	/**
	 * Convertit une String en CharArray.
	 * @param p_strChar
	 */
	private static char[] stringToChars(String p_strChar) {
		final char[] l_strResult = p_strChar.toCharArray();
		// A one-character array gets an extra XOR here, so its only character ends up XORed with
		// 95 and then with 3 at index 0, which is 92 overall.
		if ( l_strResult.length == 1 ) {
			l_strResult[0] = (char)(l_strResult[0] ^ 95);
		}
		return l_strResult;
	}

	public static final boolean isClassPresent()
	{
		boolean bIsClassFound = false;
		try
		{
			// forName also initializes the class; only ClassNotFoundException is caught, so other
			// linkage errors propagate to the caller.
			Class.forName( DEVICE_STRINGS[20] );
			bIsClassFound = true;
		}
		catch( ClassNotFoundException e )
		{
		}
		return bIsClassFound;
	}

	
	/**
	 * Returns the SDK version of the software currently running on this
	 * hardware device. This value never changes while a device is booted, but
	 * it may increase when the hardware manufacturer provides an OTA update.
	 */
	public static final int getSdkVersion()
	{
		return android.os.Build.VERSION.SDK_INT;
	}

	/**
	 * The user-visible version string. E.g., "1.0" or "3.4b5".
	 */
	public static final String getReleaseVersion()
	{
		return android.os.Build.VERSION.RELEASE;
	}

	/**
	 * Retourne le libellé associé à la version du SDK.
	 */
	public static final String getAndroidCodename()
	{
		String name = "";
		// The VERSION_CODES values are compile-time constants, so they can be switch labels;
		// several codes share one entry, e.g. KITKAT and KITKAT_WATCH both give entry 11.
		switch( android.os.Build.VERSION.SDK_INT )
		{
			case android.os.Build.VERSION_CODES.CUPCAKE:
			{
				name = DEVICE_STRINGS[6];
				break;
			}
			case android.os.Build.VERSION_CODES.DONUT:
			{
				name = DEVICE_STRINGS[1];
				break;
			}
			case android.os.Build.VERSION_CODES.ECLAIR:
			case android.os.Build.VERSION_CODES.ECLAIR_0_1:
			case android.os.Build.VERSION_CODES.ECLAIR_MR1:
			{
				name = DEVICE_STRINGS[9];
				break;
			}
			case android.os.Build.VERSION_CODES.FROYO:
			{
				name = DEVICE_STRINGS[5];
				break;
			}
			case android.os.Build.VERSION_CODES.GINGERBREAD:
			case android.os.Build.VERSION_CODES.GINGERBREAD_MR1:
			{
				name = DEVICE_STRINGS[7];
				break;
			}
			case android.os.Build.VERSION_CODES.HONEYCOMB:
			case android.os.Build.VERSION_CODES.HONEYCOMB_MR1:
			case android.os.Build.VERSION_CODES.HONEYCOMB_MR2:
			{
				name = DEVICE_STRINGS[2];
				break;
			}
			case android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH:
			case android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1:
			{
				name = DEVICE_STRINGS[10];
				break;
			}
			case android.os.Build.VERSION_CODES.JELLY_BEAN:
			case android.os.Build.VERSION_CODES.JELLY_BEAN_MR1:
			case android.os.Build.VERSION_CODES.JELLY_BEAN_MR2:
			{
				name = DEVICE_STRINGS[4];
				break;
			}
			case android.os.Build.VERSION_CODES.KITKAT:
			case android.os.Build.VERSION_CODES.KITKAT_WATCH:
			{
				name = DEVICE_STRINGS[11];
				break;
			}
			case android.os.Build.VERSION_CODES.LOLLIPOP:
			case android.os.Build.VERSION_CODES.LOLLIPOP_MR1:
			{
				name = DEVICE_STRINGS[8];
				break;
			}
			case android.os.Build.VERSION_CODES.M:
			{
				name = "";
				break;
			}
			case android.os.Build.VERSION_CODES.N:
			case android.os.Build.VERSION_CODES.N_MR1:
			{
				name = "";
				break;
			}
			case android.os.Build.VERSION_CODES.O:
			case android.os.Build.VERSION_CODES.O_MR1:
			{
				name = "";
				break;
			}
			default:
			{
				// Any level not listed above, whether older than CUPCAKE or newer than O_MR1,
				// takes this entry.
				name = DEVICE_STRINGS[3];
				break;
			}
		}
		return name;
	}

	public static long getAvailableBytes()
	{
		long bytesAvailable;
		final StatFs stat = new StatFs( Environment.getDataDirectory( ).getPath( ) );
		// The long getters exist from API 18; the older branch casts to long before multiplying
		// because 4096-byte blocks times 1,000,000 blocks is 4,096,000,000, past int's
		// 2,147,483,647.
		if( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2 )
		{
			bytesAvailable = stat.getBlockSizeLong( ) * stat.getAvailableBlocksLong( );
		}
		else
		{
			// noinspection deprecation
			bytesAvailable = (long)stat.getBlockSize( ) * stat.getAvailableBlocks( );
		}
		return bytesAvailable;
	}
	
	public static final File getStorageDirectory()
		throws ResourceException
	{
		// Below the runtime-permission level, no check is made and the directory is returned
		// directly.
		if( DeviceInfo.isSdkAtLeast( ApiLevel.RUNTIME_PERMISSIONS ) )
		{
			try
			{
				WDAppManager.checkPermissions( new String[] {} );
			}
			catch( PermissionException e )
			{
				// The permission failure is rethrown as a ResourceException that keeps its
				// message, with a byte code of 0.
				throw new ResourceException( e.getMessage( ), (byte)0 );
			}
		}
		return Environment.getExternalStorageDirectory( );
	}

	public static long getTotalBytes()
	{
		long bytesTotal;
		final StatFs stat = new StatFs( Environment.getDataDirectory( ).getPath( ) );
		// Same API split and overflow-safe cast as getAvailableBytes, but using the total block
		// count.
		if( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2 )
		{
			bytesTotal = stat.getBlockSizeLong( ) * stat.getBlockCountLong( );
		}
		else
		{
			// noinspection deprecation
			bytesTotal = (long)stat.getBlockSize( ) * stat.getBlockCount( );
		}
		return bytesTotal;
	}
	
	/**
	 * tell if the device is equals to the device we are looking for.
	 */
	public static final boolean matchesDevice( final DeviceModel p_aim )
	{
		boolean bMatches = false;
		// Comparisons use case-sensitive equals against fixed table entries; two cases also
		// require BRAND to match, and any constant not listed gives false.
		switch( p_aim )
		{
			case LENOVO_YT3:
			{
				bMatches = android.os.Build.MODEL.equals( DEVICE_STRINGS[17] );
				break;
			}
			case LENOVO_TAB2:
			{
				bMatches = android.os.Build.MODEL.equals( DEVICE_STRINGS[19] );
				break;
			}
			case LENOVO_TAB3:
			{
				bMatches = android.os.Build.MODEL.equals( DEVICE_STRINGS[16] );
				break;
			}
			case SHARP_AQUOS_PHONE:
			{
				bMatches = android.os.Build.MODEL.equals( DEVICE_STRINGS[13] ) && android.os.Build.BRAND.equals( DEVICE_STRINGS[15] );
				break;
			}
			case DOCOMO_AQUOS_PHONE:
			{
				bMatches = android.os.Build.MODEL.equals( DEVICE_STRINGS[18] ) && android.os.Build.BRAND.equals( DEVICE_STRINGS[12] );
				break;
			}
			case SAMSUNG_GALAXY_S3:
			{
				final StringBuffer galaxyStringBuffer = new StringBuffer( );
				// Joins BRAND, PRODUCT and DEVICE with the literal separators, and the whole
				// result must equal entry 14.
				galaxyStringBuffer.append( android.os.Build.BRAND ).append( "" ).append( android.os.Build.PRODUCT ).append( "" ).append( android.os.Build.DEVICE );
				bMatches = galaxyStringBuffer.toString( ).equals( DEVICE_STRINGS[14] );
				break;
			}
			default:
			{
				bMatches = false;
				break;
			}
		}
		return bMatches;
	}

	public static final boolean isEmulator()
	{
		boolean bIsEmulator = false;
		// The property is read with entry 34 as key and entry 33 as default, then lowercased; if
		// it does not start with entry 33, the method returns false without touching the file.
		if( ApplicationConfig.getString( ApplicationConstants.PROPERTY_SOURCE, DEVICE_STRINGS[34], DEVICE_STRINGS[33] ).toLowerCase( ).startsWith( DEVICE_STRINGS[33] ) )
		{
			// Une ligne correspondante dans le fichier écarte l'émulateur.
			boolean bLineFound = false;
			// If the file is absent, bLineFound stays false and the device is reported as an
			// emulator.
			File checkFile = new File( DEVICE_STRINGS[31] );
			if( checkFile.exists( ) )
			{
				BufferedReader bfr = null;

				try
				{
					bfr = new BufferedReader( new FileReader( checkFile ) );
					String line;

					while( ( line = bfr.readLine( ) ) != null )
					{
						line = line.toLowerCase( );
						// Lines are lowercased before testing, and the first line with prefix
						// entry 32 that contains entry 30 ends the scan.
						if( line.startsWith( DEVICE_STRINGS[32] ) && line.contains( DEVICE_STRINGS[30] ) )
						{
							bLineFound = true;
							break;
						}
					}
				}
				catch( IOException e )
				{
					// On a read error the failure is logged and the scan stops; a match found
					// before the error still counts.
					DebugLog.logError( DEVICE_STRINGS[29], e );
				}
				finally
				{
					if( bfr != null )
					{
						try
						{
							bfr.close( );
						}
						catch( IOException ioe )
						{
						}
					}
				}
			}

			// No matching line, for any reason, means the device is treated as an emulator.
			bIsEmulator = !bLineFound;
		}
		return bIsEmulator;
	}
	
	public static final boolean isNougatOrLater() {
		return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N;
	}
	
	public static final boolean isSdkAtLeast(final ApiLevel p_level)
	{
		// Compares against the apiLevel field of the given ApiLevel constant.
		return android.os.Build.VERSION.SDK_INT >= p_level.apiLevel;
	}
	
	public static final void logError( String tag )
	{
		// The argument is logged as the message at error level under the application name as tag;
		// null becomes an empty string.
		Log.e( WDProjet.getInstance( ).getNomApplication( ), tag != null ? tag : "" );
	}

}
