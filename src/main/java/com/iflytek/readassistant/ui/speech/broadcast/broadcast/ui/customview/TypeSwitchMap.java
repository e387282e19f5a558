/*
 * Builds a table, sized to DocumentType.values(), that assigns four DocumentType constants the
 * numbers 1 to 4 for use as switch cases.
 */
package com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.customview;

import com.iflytek.readassistant.business.speech.document.DocumentType;

// Maps document type values to switch case numbers
final class TypeSwitchMap
{
    static final int[] cases = new int[DocumentType.values().length];

    static
    {
        try
        {
            // Each slot is the constant minus one. A NoSuchFieldError is ignored, which leaves
            // that slot 0, a number no case uses.
            cases[(DocumentType.THIRD - 1)] = 1;
        }
        catch (NoSuchFieldError ignored) {
        }
        try
        {
            cases[(DocumentType.FIRST - 1)] = 2;
        }
        catch (NoSuchFieldError ignored) {
        }
        try
        {
            cases[(DocumentType.SECOND - 1)] = 3;
        }
        catch (NoSuchFieldError ignored) {
        }
        try
        {
            cases[(DocumentType.FOURTH - 1)] = 4;
        }
        catch (NoSuchFieldError ignored)
        {
        }
    }
}
