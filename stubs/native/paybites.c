/*
 * Stand-in for the native library "paybites" that PB_AppController loads with
 * System.loadLibrary("paybites"). The original hides the app's settings in it; this build keeps
 * them in src/main/resources/build-settings.properties, which PB_Const reads, so the library only
 * has to load. Built with plain `gcc -shared -fPIC` (build/android-res.sh) on Arm and x86 alike.
 */

/* JNI_VERSION_1_6, written out so that no JDK header is needed. */
#define PAYBITES_JNI_VERSION 0x00010006

int JNI_OnLoad(void *vm, void *reserved)
{
    (void) vm;
    (void) reserved;
    return PAYBITES_JNI_VERSION;
}
