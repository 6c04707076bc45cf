/*
 * Converts between display mode codes and an int mask whose low 16 bits carry a mode number and
 * whose bits 16 to 19 carry an alignment. displayModeToMask builds both halves, maskToDisplayMode
 * reads the mode half back, and flagsToAlignment reads the alignment half back. Two helpers get or
 * replace one byte inside a long.
 */
package fr.pcsoft.wdjava.ui.image;

public final class ImageDisplayModes
{
   public static byte extractByte(long n,int offset)
   {
      // Returns the 8 bits starting at offset; e.g. n = 0x1234 with offset 8 gives 0x12.
      return (byte)((n >> offset) & 0xFF);
   }
   // Tests the codes from the highest down; the first one whose bits are all set wins.
   public static int maskToDisplayMode(int mask) {
      // Because mode numbers share bits, order matters. Low bits 7 fail the tests for 10, 9 and 8
      // (7&10 = 2), then match 7 before 6, 5 or 3 are tested. Low bits 11 match 10 first.
      if ((mask & 0x0000ffff & 10) == 10) {
         return 10;
      }
      if ((mask & 0x0000ffff & 9) == 9) {
         return 9;
      }
      if ((mask & 0x0000ffff & 8) == 8) {
         return 8;
      }
      if ((mask & 0x0000ffff & 7) == 7) {
         return 7;
      }
      if ((mask & 0x0000ffff & 6) == 6) {
         return 72;
      }
      if ((mask & 0x0000ffff & 5) == 5) {
         return 5;
      }
      if ((mask & 0x0000ffff & 4) == 4) {
         return 77;
      }
      if ((mask & 0x0000ffff & 3) == 3) {
         return 69;
      }
      if ((mask & 0x0000ffff & 2) == 2) {
         return 67;
      }
      // Low bits 0 or 1 match no test and give 78.
      return 78;
   }
   public static final long withByte(long n, int offset, byte b) {
      // Clears the 8 bits at offset, then ORs in b masked to 8 bits so a negative byte does not
      // sign-extend. For example, n = 0xFFFF with offset 8 and b = 0x12 gives 0x12FF.
      return (n & ~(0xFFL << offset)) | (((long)(b & 0xFF)) << offset);
   }
   public static int displayModeToMask(int mode, int alignment)
   {
      // An unknown mode keeps mode bits 1; an unknown alignment, including 0, adds no alignment
      // bits.
      int result = 0x00000001;
      switch (mode)
      {
         case 5:
            result = 5;
            break;
         case 7:
            result = 7;
            break;
         case 8:
            result = 8;
            break;
         case 9:
            result = 9;
            break;
         case 10:
            result = 10;
            break;
         case 67:
            result = 2;
            break;
         case 69:
            result = 3;
            break;
         case 72:
            result = 6;
            break;
         case 77:
            result = 4;
            break;
      }

      // 0x10000 and 0x20000 select the second and third row, and 0x40000 and 0x80000 select one of
      // two columns. Alignments 0, 3 and 6 set no column bit, which flagsToAlignment reads back as
      // the third column.
      switch (alignment)
      {
         case 1:
            result |= 0x00040000;
            break;
         case 2:
            result |= 0x00080000;
            break;
         case 3:
            result |= 0x00010000;
            break;
         case 4:
            result |= 0x10000 | 0x00040000;
            break;
         case 5:
            result |= 0x10000 | 0x00080000;
            break;
         case 6:
            result |= 0x20000;
            break;
         case 7:
            result |= 0x20000 | 0x00040000;
            break;
         case 8:
            result |= 0x20000 | 0x00080000;
            break;
      }
      return result;
   }
   /**
    * Row 1 comes from 0x10000 and row 2 from 0x20000, and 0x10000 wins when both are set. For
    * example, 0x00090000 is 0x10000|0x80000, which gives row 1 with the second column, so 5. No
    * alignment bits give 0.
    */
   public static int flagsToAlignment(int flags) {
      int alignment = 1;
      int row = 0;
      if ((flags & 0x000f0000 & 0x00010000) == 0x00010000) {
         row = 1;
      } else if ((flags & 0x000f0000 & 0x00020000) == 0x00020000) {
         row = 2;
      }
      if ((flags & 0x000f0000 & 0x00040000) == 0x00040000) {
         switch (row) {
            case 0:
               alignment = 1;
               break;
            case 1:
               alignment = 4;
               break;
            case 2:
               alignment = 7;
               break;
         }
      } else if ((flags & 0x000f0000 & 0x00080000) == 0x00080000) {
         switch (row) {
            case 0:
               alignment = 2;
               break;
            case 1:
               alignment = 5;
               break;
            case 2:
               alignment = 8;
               break;
         }
      } else {
         switch (row) {
            case 0:
               alignment = 0;
               break;
            case 1:
               alignment = 3;
               break;
            case 2:
               alignment = 6;
               break;
         }
      }
      return alignment;
   }
}
