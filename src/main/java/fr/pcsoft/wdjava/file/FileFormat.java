package fr.pcsoft.wdjava.file;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Les formats de texte reconnus au début d'un fichier, par leur signature (BOM), et leur jeu de caractères.
 */
public enum FileFormat
{
	/** UTF-16 petit-boutiste, avec sa signature. */
	PRIMARY(StandardCharsets.UTF_16LE, 0xFF, 0xFE),
	/** UTF-16 petit-boutiste sans signature : du texte occidental, un octet nul sur deux. */
	PRIMARY_VARIANT(StandardCharsets.UTF_16LE)
	{
		@Override
		public boolean matches(byte[] octets)
		{
			// Needs at least four bytes: "AB" written as UTF-16LE is 41 00 42 00. A nonzero first
			// byte keeps the leading zeros of the UTF-32BE signature from matching.
			return octets != null && octets.length >= 4 && octets[0] != 0 && octets[1] == 0 && octets[2] != 0 && octets[3] == 0;
		}
	},
	/** UTF-8 avec sa signature. */
	SECONDARY(StandardCharsets.UTF_8, 0xEF, 0xBB, 0xBF),
	/** UTF-16 gros-boutiste avec sa signature. */
	TERTIARY(StandardCharsets.UTF_16BE, 0xFE, 0xFF),
	/** UTF-32 gros-boutiste avec sa signature. */
	QUATERNARY(Charset.forName("UTF-32BE"), 0x00, 0x00, 0xFE, 0xFF);

	public final Charset charset;
	/** La signature qui ouvre le fichier (vide pour un format reconnu sans signature). */
	public final byte[] signature;

	/**
	 * Values are given as ints so that 0xFF needs no cast. (byte) 0xFF is -1, which equals the
	 * signed byte read from the file.
	 */
	FileFormat(Charset charset, int... signature)
	{
		this.charset = charset;
		this.signature = new byte[signature.length];
		for (int i = 0; i < signature.length; i++)
		{
			this.signature[i] = (byte) signature[i];
		}
	}

	/** Les octets du début d'un fichier commencent-ils par la signature de ce format ? */
	public boolean matches(byte[] octets)
	{
		// An empty signature would match any non-null array, even an empty one. The format without
		// a signature overrides this method.
		if (octets == null || octets.length < signature.length)
		{
			return false;
		}
		for (int i = 0; i < signature.length; i++)
		{
			if (octets[i] != signature[i])
			{
				return false;
			}
		}
		return true;
	}
}
