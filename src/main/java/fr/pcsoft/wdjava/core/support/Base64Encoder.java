/*
 * Encodes a byte array as standard Base64 text bytes, with '=' padding. The input is read from an
 * in-memory stream in chunks of up to 1024 bytes. Each full group of three bytes is split by the
 * four sextet helpers into four 6-bit indexes into BASE64_ALPHABET. Bytes left over from a chunk
 * are carried to the buffer start, and the final switch encodes and pads them.
 */
package fr.pcsoft.wdjava.core.support;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

final class Base64Encoder
{
	/**
	 * Indexed by a 6-bit value 0 to 63: A-Z are 0-25, a-z are 26-51, 0-9 are 52-61, '+' is 62 and
	 * '/' is 63. It is filled by the static block when the class initializes, before encode can
	 * run.
	 */
	private static byte[] BASE64_ALPHABET = new byte[64];

	static
	{
		int i = 0;

		for( char c = 'A'; c <= 'Z'; c++ )
		{
			BASE64_ALPHABET[i++] = (byte)c;
		}
		for( char c = 'a'; c <= 'z'; c++ )
		{
			BASE64_ALPHABET[i++] = (byte)c;
		}
		for( char c = '0'; c <= '9'; c++ )
		{
			BASE64_ALPHABET[i++] = (byte)c;
		}

		BASE64_ALPHABET[i++] = '+';
		BASE64_ALPHABET[i++] = '/';
	}

	/*
	 * Premier sextet d'un groupe de trois octets.
	 */
	private final static int firstSextet(byte[] threeBytes,int n)
	{
		// Masks before shifting so the sign bits of the promoted byte never leak in; for 'M'
		// (0x4D), 0x4C >> 2 gives 19, which is 'T'.
		return ((threeBytes[n] & 0xFC) >> 2);

	}

	public static byte[] encode( byte[] p_baSource )
		throws IOException
	{
		final ByteArrayInputStream l_baiSource = new ByteArrayInputStream( p_baSource );
		final ByteArrayOutputStream l_baoTransform = new ByteArrayOutputStream();

		try
		{
			final int l_iLBufferSize = 1024;
			byte l_abBuffer[] = new byte[l_iLBufferSize];

			int l_iOffset = 0;

			int l_iReadLen;
			while( ( l_iReadLen = l_baiSource.read( l_abBuffer, l_iOffset, l_iLBufferSize - l_iOffset ) ) > 0 )
			{
				if( l_iReadLen >= 3 )
				{
					// Rounds the pending byte count down to a multiple of 3; with offset 0 and 10
					// bytes read this gives 9, leaving 1 byte over.
					int l_iMod3 = ( l_iOffset + l_iReadLen ) / 3 * 3;
					for( int i = 0; i + 3 <= l_iOffset + l_iReadLen; i += 3 )
					{
						int iFirstSextet = Base64Encoder.firstSextet( l_abBuffer, i );
						int iSecondSextet = Base64Encoder.secondSextet( l_abBuffer, i );
						int iThirdSextet = Base64Encoder.thirdSextet( l_abBuffer, i );
						int iFourthSextet = Base64Encoder.fourthSextet( l_abBuffer, i );

						l_baoTransform.write( BASE64_ALPHABET[iFirstSextet] );
						l_baoTransform.write( BASE64_ALPHABET[iSecondSextet] );
						l_baoTransform.write( BASE64_ALPHABET[iThirdSextet] );
						l_baoTransform.write( BASE64_ALPHABET[iFourthSextet] );
					}

					// On copie les octets restants
					// au début du buffer
					for( int i = 0; i < 3; i++ )
					{
						// Moves the 0 to 2 leftover bytes to the front and zeroes the rest, so the
						// padding cases read 0 for missing bytes; with 10 bytes, buffer[0] takes
						// buffer[9] and buffer[1] and buffer[2] become 0.
						l_abBuffer[i] = ( i < ( l_iOffset + l_iReadLen ) - l_iMod3 ) ? l_abBuffer[l_iMod3 + i] : 0;
					}

					// Nombre d'octets restants
					l_iOffset = ( l_iOffset + l_iReadLen ) - l_iMod3;
				}
				else
				{
					// Fewer than three bytes are only accumulated here; the next read appends
					// after them.
					l_iOffset += l_iReadLen;
				}
			}
			// On traite le reste et on complète avec des = si nécessaire
			switch( l_iOffset )
			{
				// One byte left gives two characters plus "=="; secondSextet reads the zeroed
				// buffer[1].
				case 1:
				{
					int iFirstSextet = Base64Encoder.firstSextet( l_abBuffer, 0 );
					int iSecondSextet = Base64Encoder.secondSextet( l_abBuffer, 0 );
					l_baoTransform.write( BASE64_ALPHABET[iFirstSextet] );
					l_baoTransform.write( BASE64_ALPHABET[iSecondSextet] );

					l_baoTransform.write( '=' );
					l_baoTransform.write( '=' );
				}
					break;
				case 2:
				{
					int iFirstSextet = Base64Encoder.firstSextet( l_abBuffer, 0 );
					int iSecondSextet = Base64Encoder.secondSextet( l_abBuffer, 0 );
					int iThirdSextet = Base64Encoder.thirdSextet( l_abBuffer, 0 );
					l_baoTransform.write( BASE64_ALPHABET[iFirstSextet] );
					l_baoTransform.write( BASE64_ALPHABET[iSecondSextet] );
					l_baoTransform.write( BASE64_ALPHABET[iThirdSextet] );

					l_baoTransform.write( '=' );
				}
					break;
				// Reached when three bytes were gathered through short reads without going through
				// the group loop.
				case 3:
				{
					int iFirstSextet = Base64Encoder.firstSextet( l_abBuffer, 0 );
					int iSecondSextet = Base64Encoder.secondSextet( l_abBuffer, 0 );
					int iThirdSextet = Base64Encoder.thirdSextet( l_abBuffer, 0 );
					int iFourthSextet = Base64Encoder.fourthSextet( l_abBuffer, 0 );
					l_baoTransform.write( BASE64_ALPHABET[iFirstSextet] );
					l_baoTransform.write( BASE64_ALPHABET[iSecondSextet] );
					l_baoTransform.write( BASE64_ALPHABET[iThirdSextet] );
					l_baoTransform.write( BASE64_ALPHABET[iFourthSextet] );
				}
					break;
			}

			return l_baoTransform.toByteArray( );
		}
		finally
		{
			l_baiSource.close( );
			l_baoTransform.close( );
		}
	}

	private final static int secondSextet(byte[] threeBytes, int n)
	{
		// Low 2 bits of the first byte and high 4 of the second; for "Ma", (1 << 4) | 6 gives 22,
		// which is 'W'.
		return((threeBytes[n] & 0x03) << 4) | ((threeBytes[n+1] & 0xF0) >>> 4);
	}
	
	private final static int thirdSextet( byte[] threeBytes, int n )
	{
		// Low 4 bits of the second byte and top 2 of the third; for "an", (1 << 2) | 1 gives 5,
		// which is 'F'.
		return ((threeBytes[n + 1] & 0x0F) << 2) | ((threeBytes[n + 2] & 0xC0) >>> 6);
	}
	
	private final static int fourthSextet(byte[] threeBytes,int n)
	{
		// Low 6 bits of the third byte; 'n' (0x6E) gives 46, which is 'u'.
		return(threeBytes[n+2] & 0x3F);
	}
}
