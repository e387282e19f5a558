package com.iflytek.readassistant.business.guidesite;

/** Marks one guide-site request; GuideSiteUidCallback sends it (command 1022) once a uid is known. */
final class GuideSiteInfoRequestHelper {
}
