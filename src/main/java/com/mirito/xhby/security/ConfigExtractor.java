/*
 * Returns the text between the braces in the first key={...}; found in input, or null if none is
 * found. The key goes into the regex unquoted, so "a.b" also matches "axb".
 */
package com.mirito.xhby.security;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ConfigExtractor {
    
    public static String extractValue(String key, String input){
        String regex = key + "=\\{([^}]*)\\};";        
        Pattern ptn = Pattern.compile(regex);
        Matcher matcher = ptn.matcher(input);
        if ( matcher.find() ){
            return matcher.group(1);
        }       
        return null;
        
    }
}
