#!/usr/bin/env bash
# Starts the pre-launcher against stand-ins of what it downloads, all made under target/: a stand-in
# update server (stubs/UpdateServer.java) on 127.0.0.1:443 serving GLauncherS.jar (target/GLauncherS.jar),
# BlockRealm.jar (the stand-in launcher, stubs/Launched.java) and java8-<os>-<bits>.zip (a java.base
# runtime made with jlink). JAVA_TOOL_OPTIONS point the host name at 127.0.0.1, trust a self-signed
# certificate and set user.home to target/try. Needs root (port 443) and a display.
#   stubs/start.sh [pre-launcher jar]
set -euo pipefail
cd "$(dirname "$0")/.."
jar=$(realpath "${1:-target/GLauncherS.jar}")
stub=$PWD/target/stub try=$PWD/target/try pass=changeit host=launcher.blockrealm.example
rm -rf "$stub" "$try"
mkdir -p "$stub/served" "$try"

cp target/GLauncherS.jar "$stub/served/GLauncherS.jar"
javac --release 8 -d "$stub/classes" stubs/Launched.java
jar --create --file "$stub/served/BlockRealm.jar" --main-class Launched -C "$stub/classes" .
echo 'class N { public static void main(String[] a) {
    System.out.print(brain.prelauncher.util.OS.TYPE.name + "-" + brain.prelauncher.util.OS.BITS); } }' > "$stub/N.java"
name=$(java -cp target/classes "$stub/N.java")
jlink --add-modules java.base --output "$stub/runtime"
jar --create --no-manifest --file "$stub/served/java8-$name.zip" -C "$stub/runtime" .

keytool -genkeypair -keystore "$stub/server.p12" -storepass $pass -alias server -keyalg RSA \
    -dname CN=$host -ext SAN=dns:$host -validity 30 2>/dev/null
keytool -exportcert -keystore "$stub/server.p12" -storepass $pass -alias server -file "$stub/server.cer" >/dev/null 2>&1
keytool -importcert -noprompt -keystore "$stub/trust.p12" -storepass $pass -alias server -file "$stub/server.cer" >/dev/null 2>&1
echo "127.0.0.1 $host" > "$stub/hosts"

java stubs/UpdateServer.java "$stub/served" "$stub/server.p12" $pass > "$stub/server.log" 2>&1 &
server=$!
trap 'kill $server; pkill -f "$try/GLauncherS.jar" || true' EXIT
for _ in $(seq 60); do grep -q Serving "$stub/server.log" && break; sleep 0.5; done

cp "$jar" "$try/GLauncherS.jar"
export JAVA_TOOL_OPTIONS="-Djdk.net.hosts.file=$stub/hosts -Djavax.net.ssl.trustStore=$stub/trust.p12 \
-Djavax.net.ssl.trustStorePassword=$pass -Duser.home=$try"
java -jar "$try/GLauncherS.jar" &

launched=$try/.BlockRealm/launched.txt
for _ in $(seq 120); do [ -f "$launched" ] && break; sleep 1; done
cat "$launched"
