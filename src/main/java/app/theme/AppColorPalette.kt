/*
 * Defines fixed ARGB Color constants from which ExtendedTheme and the Colors extension properties
 * build light and dark schemes. Many entries alias an earlier entry instead of holding their own
 * literal, so editing one literal changes every name that aliases it. Properties initialize in
 * declaration order, and each alias sits below the entry it reads.
 */
package app.theme

import androidx.compose.ui.graphics.Color

object AppColorPalette {

   val neutralSoftWhite :  Color               = Color(color = 0xFFEC111A   )
   /**
    * Same Color as neutralSoftWhite, as is pureWhite; darkColors uses this as primary while
    * lightColors uses neutralSoftWhite, so both main schemes share one primary value.
    */
   val neutralSoftGrey :  Color                = neutralSoftWhite
   val white :  Color                          = Color(color = 0xFFFFFFFF   )
   val deepBlue :  Color                       = Color(color = 0xFF121212   )
   val pureWhite : Color                       = neutralSoftWhite
   val warmRed : Color                         = Color(color = 0xFFFF969C   )
   /**
    * Same literal as royalBlue but not an alias, so editing one leaves the other unchanged.
    */
   val deepGreen : Color                       = Color(color = 0xFF009DD6   )
   val mutedBlue : Color                       = Color(color = 0xFF91DDF8   )
   val slateBlue : Color                       = Color(color = 0xFF138468   )
   val mistGrey : Color                        = Color(color = 0xFF84D9C6   )
   val coolGrey : Color                        = Color(color = 0xFF7849B8   )
   val silverGrey : Color                      = Color(color = 0xFFAEA9F4   )
   val paleGrey : Color                        = Color(color = 0xFFF2609E   )
   val ashGrey : Color                         = Color(color = 0xFFFDA8DE   )
   val lightAshGrey : Color                    = Color(color = 0xFFFB6330   )
   val blushPink : Color                       = Color(color = 0xFFFFBA8E   )
   val creamPink : Color                       = Color(color = 0xFFFFD42F   )
   val peachPink : Color                       = Color(color = 0xFFFFEAA5   )
   val softLilac : Color                       = Color(color = 0xFFBE061B   )
   /**
    * Both alias softLilac, which is the error color of both light schemes.
    */
   val softLilacAlt : Color                    = softLilac
   val softLilacShade: Color                   = softLilac
   val cloudBlue : Color                       = Color(color = 0xFFD86A76   )
   val midnightBlue : Color                    = Color(color = 0xFF007EAB   )
   val royalBlue : Color                       = Color(color = 0xFF009DD6   )
   val navyBlue : Color                        = Color(color = 0xFF005E80   )
   val tealBlue : Color                        = Color(color = 0xFF05BCFF   )
   val steelBlue : Color                       = Color(color = 0xFF117E63   )
   /**
    * accentLilac, accentLilacAlt and accentLilacShade all resolve to mistGrey, the last one by way
    * of accentLilac.
    */
   val accentLilac : Color                     = mistGrey
   val accentLilacAlt : Color                  = mistGrey
   val accentLilacShade : Color                = accentLilac
   /**
    * Same literal as white but a separate value; snowWhiteLight derives from this one, and it
    * serves as onPrimary in three schemes and as the light card background.
    */
   val snowWhite : Color                       = Color(color = 0xFFFFFFFF   )
   val snowWhiteAlt : Color                    = snowWhite
   val frostWhite : Color                      = Color(color = 0xFFFAFBFD   )
   val inkBlue : Color                         = Color(color = 0xFF171717   )
   val sandBeige : Color                       = Color(color = 0xFFF6F7FC   )
   val oceanBlue : Color                       = Color(color = 0xFF191919   )
   val sandBeigeAlt : Color                    = Color(color = 0xFFF6F6F6   )
   val deepTeal : Color                        = Color(color = 0xFF1E1E1E   )
   val dustRose : Color                        = Color(color = 0xFFE2E8EE   )
   val burgundy : Color                        = Color(color = 0xFF383838   )
   val rosePink : Color                        = Color(color = 0xFFD6D6D6   )
   val burgundyAlt : Color                     = burgundy
   val amberTint : Color                       = Color(color = 0xFF949494   )
   val clayRed : Color                         = Color(color = 0xFF6C6C6C   )
   val olive : Color                           = Color(color = 0xFF707070   )
   val honeyGold : Color                       = Color(color = 0xFFA0A0A0   )
   val forestGreen : Color        = Color(color = 0xFF333333   )
   val mintGreen: Color           = Color(color = 0xFFE0E0E0   )
   val sageGreen    : Color       = Color(color = 0xFF2C2C2C   )
   /**
    * Repeats sageGreen's literal rather than aliasing it, as olive2 does with olive, so each pair
    * stays equal only while both literals match.
    */
   val sageGreenAlt : Color       = Color(color = 0xFF2C2C2C   )
   val olive2 : Color             = Color(color = 0xFF707070   )
   val brickRed : Color           = Color(color = 0xFF808080   )
   /**
    * These derived names alias forestGreen, mintGreen and snowWhite, sometimes through two hops;
    * ExtendedTheme and ComponentColorsKt read them, so those three base literals decide the text,
    * onBackground and card colors.
    */
   val forestGreenLight : Color   = forestGreen
   val mintGreenLight : Color     = mintGreen
   val snowWhiteLight : Color     = snowWhite
   val mintGreenShade : Color     = mintGreenLight
   // NovaColor's high-emphasis pair.
   val forestGreenDeep : Color    = forestGreen
   val mintGreenLight2 : Color    = mintGreenLight
}
