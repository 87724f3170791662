package com.mivaria.nova.startup

import androidx.annotation.Keep

/**
 * Its class is named in a ComponentName to switch the launcher icon, so it must survive shrinking.
 */
@Keep //Force Keep the class to avoid R8 optimization
class StartupAlias
