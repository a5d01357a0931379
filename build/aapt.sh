#!/bin/bash
# Unpacks the aars onto the class path and makes R and the resource apk with Debian's aapt;
# then makes the stub server's self-signed TLS key store and the tests' trust store (password $1).
set -e
T=target
rm -rf $T/aar-x && mkdir -p $T/aar-x $T/classes $T/test-classes $T/generated-sources/r
RES=() PKGS=()
for aar in $T/aars/*.aar; do
  d=$T/aar-x/$(basename "$aar" .aar)
  mkdir -p "$d" && (cd "$d" && jar xf "../../../$aar")
  case $(basename "$aar") in monitor-*|espresso-*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  [ -f "$d/classes.jar" ] && (cd $out && jar xf "../../$d/classes.jar")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES+=(-S "$d/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
rm -rf $T/classes/META-INF $T/test-classes/META-INF
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
  -J $T/generated-sources/r -F $T/resources.ap_
rm -f $T/stub-server.p12 $T/stub-server.crt $T/stub-trust.p12
P=$1
kt() { local out; out=$(keytool "$@" -storetype PKCS12 -storepass "$P" 2>&1) || { echo "$out" >&2; return 1; }; }
kt -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=kajian.example \
  -ext SAN=dns:kajian.example,dns:masjid-app.example,dns:files.example -keystore $T/stub-server.p12
kt -exportcert -alias stub -keystore $T/stub-server.p12 -file $T/stub-server.crt
kt -importcert -noprompt -alias stub -file $T/stub-server.crt -keystore $T/stub-trust.p12
