package fr.pcsoft.wdjava.file;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

/**
 * Un flux qui reconnaît le format de texte à son début ({@link #detectFormat()}) et saute sa signature.
 */
public class FormatDetectingInputStream extends PushbackInputStream
{
	/** Le format reconnu, null si le début du flux n'en montre aucun. */
	public FileFormat format;

	public FormatDetectingInputStream(InputStream in)
	{
		// The pushback buffer must hold the four bytes that detectFormat may push back.
		super(in, 4);
	}

	/** Lit le début du flux, en déduit le format et remet dans le flux ce qui suit sa signature. */
	public void detectFormat() throws IOException
	{
		byte[] debut = new byte[4];
		int lus = 0;
		int n;
		// read may return fewer bytes than asked for, so the loop repeats until four bytes are
		// read or the stream ends.
		while (lus < debut.length && (n = read(debut, lus, debut.length - lus)) > 0)
		{
			lus += n;
		}
		byte[] octets = new byte[lus];
		System.arraycopy(debut, 0, octets, 0, lus);
		format = null;
		// The first match in declaration order wins. A format whose signature begins another
		// format's signature must be declared after it.
		for (FileFormat candidat : FileFormat.values())
		{
			if (candidat.matches(octets))
			{
				format = candidat;
				break;
			}
		}
		int signature = format != null ? format.signature.length : 0;
		// Only what follows the signature goes back. With the UTF-8 signature and four bytes read,
		// one byte is pushed back; with no format, all of them are. This must be called before any
		// other read.
		unread(octets, signature, lus - signature);
	}
}
