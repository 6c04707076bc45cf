/*
 * Distinguishes its failures by type only: an IOException subclass with no added members.
 */
package fr.pcsoft.wdjava.database.hf.locator;

import java.io.IOException;

public final class DatabaseException extends IOException
{
}
